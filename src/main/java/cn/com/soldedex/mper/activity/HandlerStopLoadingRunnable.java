/*
 * Stops and clears the loading animation, then dismisses the dialog. Clearing the field lets a
 * later what 4 in LoadingHandler start the animation again.
 */
package cn.com.soldedex.mper.activity;

/**
 * 地图定位完成时，停止loading动画
 * @see LoadingHandler
 */
class HandlerStopLoadingRunnable implements Runnable {

	final LoadingHandler handler;

	HandlerStopLoadingRunnable(LoadingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.activity.loadingAnimation != null) {
			handler.activity.loadingAnimation.stop();
			handler.activity.loadingAnimation = null;
			handler.activity.loadingDialog.dismiss();
		}
	}
}
