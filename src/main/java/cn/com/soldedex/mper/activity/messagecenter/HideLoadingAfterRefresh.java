/*
 * ResultHandler posts this after a page loads successfully. It stops and clears the loading
 * animation and dismisses the dialog, and does nothing if the animation is already null.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class HideLoadingAfterRefresh implements Runnable {

	final ResultHandler handler;

	HideLoadingAfterRefresh(ResultHandler handler) {
		this.handler = handler;
	}

	public void run() {
		if (handler.activity.loadingAnimation != null) {
			handler.activity.loadingAnimation.stop();
			handler.activity.loadingAnimation = null;
			handler.activity.loadingDialog.dismiss();
		}
	}
}
