/*
 * Hides the loading dialog after an empty reply or a failed load (ResultHandler case 3). A null
 * animation means the dialog is already hidden, so nothing happens.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class HideLoadingAfterError implements Runnable {

	final ResultHandler handler;

	HideLoadingAfterError(ResultHandler handler) {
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
