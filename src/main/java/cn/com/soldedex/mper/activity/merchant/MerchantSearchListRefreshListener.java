/*
 * Click listener that reloads the MerchantSearchListActivity results by calling resetList on each
 * click.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class MerchantSearchListRefreshListener implements View.OnClickListener {
	final MerchantSearchListActivity activity;

	MerchantSearchListRefreshListener(
			MerchantSearchListActivity merchantsearchlistactivity) {
		super();
		this.activity = merchantsearchlistactivity;
	}

	@Override
	public void onClick(View v) {
		activity.resetList();
	}
}
