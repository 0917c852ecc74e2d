/*
 * Shows the loading dialog, then posts message 5 so that the handler starts the background
 * animation after the dialog is displayed.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.os.Message;

class SearchLoadingShowTask implements Runnable {
	final MerchantSearchActivity activity;

	SearchLoadingShowTask(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void run() {
		activity.loadingDialog.show();
		Message s = new Message();
		s.what = 5;
		activity.handler.sendMessage(s);
	}
}
