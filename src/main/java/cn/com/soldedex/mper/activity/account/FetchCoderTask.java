/*
 * Runnable that starts a fresh Thread running CoderImageLoader, so posting it to a handler keeps
 * the HTTP fetch off that handler's thread.
 */
package cn.com.soldedex.mper.activity.account;

/**
 * @classDescription： 加载验证码
 */
class FetchCoderTask implements Runnable {

	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	FetchCoderTask(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 加载验证码
	 */
	public void run() {
		(new Thread(new CoderImageLoader(activity))).start();
	}
}
