/*
 * Click listener that finishes the DialogMerchantActivity it holds, whichever view was clicked.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class DialogMerchantExitListener implements View.OnClickListener {

	final DialogMerchantActivity activity;

	DialogMerchantExitListener(DialogMerchantActivity dialogmerchantactivity) {
		super();
		this.activity = dialogmerchantactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
