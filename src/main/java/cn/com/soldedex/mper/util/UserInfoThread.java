/*
 * Runs UserInfoUtil.fetchUserInfo on a separate thread, using the context most recently stored in
 * the owner at the moment run starts.
 */
package cn.com.soldedex.mper.util;

class UserInfoThread extends Thread {
	final UserInfoUtil owner;

	UserInfoThread(UserInfoUtil util) {
		this.owner = util;
	}

   @Override
   public void run() {
	   owner.fetchUserInfo(owner.context);
   }
   
}
