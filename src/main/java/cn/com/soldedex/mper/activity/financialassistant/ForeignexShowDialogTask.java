package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

/**
 * Shows the loading dialog and posts code 5 to handler to start the animation.
 */
class ForeignexShowDialogTask implements Runnable {

	private final ForeignexChangeQuotation foreignexChangeQuotation;

		ForeignexShowDialogTask(
				ForeignexChangeQuotation foreignexChangeQuotation) {
			this.foreignexChangeQuotation = foreignexChangeQuotation;
		}

		public void run() {
			this.foreignexChangeQuotation.loadingDialog.show();
			Message msg = new Message();
			msg.what = 5;
			this.foreignexChangeQuotation.handler.sendMessage(msg);
		}
	}
