/*
 * Runnable that stops the loading animation if one exists, drops it, and then closes
 * loadingDialog.
 */
package cn.com.soldedex.mper.activity.account;

/**
 * @classDescription： 关闭加载框
 */
class DismissProgressTask implements Runnable {

	/**
	 * 登录页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	DismissProgressTask(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 停止加载动画并关闭加载框
	 */
	public void run() {
		if(activity.loadingAnimation != null) {
			activity.loadingAnimation.stop();
			// Nulling the field makes any later run skip the stop call.
			activity.loadingAnimation = null;
		}
		
		activity.loadingDialog.dismiss();
	}
}
