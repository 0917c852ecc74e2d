/*
 * Shows the loading dialog on the UI thread for LoadingHandler, then sends what 4 to
 * locationHandler so the animation starts. With a null dialog it does nothing.
 */
package cn.com.soldedex.mper.activity;

/**
 * 开始定位时，显示loading动画
 * @see LoadingHandler
 */
class HandlerShowDialogRunnable implements Runnable {

	final LoadingHandler handler;

	HandlerShowDialogRunnable(LoadingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		if (handler.activity.loadingDialog != null) {
			handler.activity.loadingDialog.show();
			handler.activity.locationHandler.sendEmptyMessage(4);
		}
	}
}
