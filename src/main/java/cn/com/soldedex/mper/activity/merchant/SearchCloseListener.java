/*
 * Click listener that finishes the MerchantSearchActivity it was built with, whichever view was
 * clicked.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class SearchCloseListener implements View.OnClickListener {
	final MerchantSearchActivity activity;

	SearchCloseListener(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
