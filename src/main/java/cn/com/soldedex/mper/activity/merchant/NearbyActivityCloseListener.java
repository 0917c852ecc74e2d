/*
 * Click listener that finishes the MerchantNearbyActivity it was built with, whichever view was
 * clicked.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class NearbyActivityCloseListener implements View.OnClickListener {
	final MerchantNearbyActivity activity;

	NearbyActivityCloseListener(MerchantNearbyActivity merchantnearbyactivity) {
		super();
		this.activity = merchantnearbyactivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
