/*
 * LocationHandler posts this once a location arrives. It stops and clears the loading animation
 * and dismisses the dialog, unless the animation is already null.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class HideLoadingAfterLocate implements Runnable {

	final LocationHandler handler;

	HideLoadingAfterLocate(LocationHandler handler) {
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
