/*
 * Click listener that finishes the DialogMerchantActivity it was built with, whichever view was
 * clicked.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class DialogMerchantCloseListener implements View.OnClickListener {
	final DialogMerchantActivity activity;

	DialogMerchantCloseListener(DialogMerchantActivity dialogmerchantactivity) {
		super();
		this.activity = dialogmerchantactivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
