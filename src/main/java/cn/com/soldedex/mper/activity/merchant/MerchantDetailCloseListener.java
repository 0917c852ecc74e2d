/*
 * Click listener that finishes the MerchantNearbyDetailActivity it was built with, whichever view
 * was clicked.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class MerchantDetailCloseListener implements View.OnClickListener {
	final MerchantNearbyDetailActivity activity;

	MerchantDetailCloseListener(
			MerchantNearbyDetailActivity merchantnearbydetailactivity) {
		super();
		this.activity = merchantnearbydetailactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
