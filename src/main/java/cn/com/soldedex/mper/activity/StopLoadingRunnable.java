/*
 * Stops and clears the loading animation for GisRemarkHandler's activity, then dismisses its
 * dialog. With no running animation, the dialog is left as it is.
 */
package cn.com.soldedex.mper.activity;

/**
 * 停止loading动画
 * @see GisRemarkHandler
 */
class StopLoadingRunnable implements Runnable {

	final GisRemarkHandler owner;

	StopLoadingRunnable(GisRemarkHandler owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.loadingAnimation != null) {
			owner.activity.loadingAnimation.stop();
			owner.activity.loadingAnimation = null;
			owner.activity.loadingDialog.dismiss();
		}
	}

}
