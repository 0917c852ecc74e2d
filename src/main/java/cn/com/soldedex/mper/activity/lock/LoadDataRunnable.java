/*
 * Calls requestProductRedirect on the thread that LockResetNavigator starts for a product code.
 */
package cn.com.soldedex.mper.activity.lock;

class LoadDataRunnable implements Runnable {
	
	final LockResetNavigator owner;

	@Override
	public void run() {
		owner.activity.requestProductRedirect();
	}

	LoadDataRunnable(LockResetNavigator l) {
		owner = l;
	}
	
}
