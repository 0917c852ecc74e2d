package cn.com.soldedex.mper.activity.financialassistant;

import android.os.Message;

/**
 * Shows the loading dialog and posts code 5 to handler to start the animation.
 */
class GoldShowDialogTask implements Runnable {

	private final GoldQuotationActivity goldQuotationActivity;

		GoldShowDialogTask(GoldQuotationActivity goldQuotationActivity) {
			this.goldQuotationActivity = goldQuotationActivity;
		}

		public void run() {
			this.goldQuotationActivity.loadingDialog.show();
			Message msg = new Message();
			msg.what = 5;
			this.goldQuotationActivity.handler.sendMessage(msg);
		}
	}
