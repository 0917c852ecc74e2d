/*
 * Hides the loading dialog after a server reply whose code is not "1" (ResultHandler case 2). A
 * null animation means the dialog is already hidden, so nothing happens.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class HideLoadingAfterEmpty implements Runnable {

	final ResultHandler handler;

	HideLoadingAfterEmpty(ResultHandler handler) {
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
