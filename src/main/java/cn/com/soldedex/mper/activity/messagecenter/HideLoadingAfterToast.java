/*
 * ErrorHandler posts this along with its toast. It stops and clears the loading animation and
 * dismisses the dialog, and does nothing if the animation is already null.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class HideLoadingAfterToast implements Runnable {

	final ErrorHandler handler;

	HideLoadingAfterToast(ErrorHandler handler) {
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
