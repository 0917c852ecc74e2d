/*
 * Click listener that reloads the MerchantNearbyListActivity list by calling resetList on each
 * click.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;

class MerchantListRefreshListener implements View.OnClickListener {
	final MerchantNearbyListActivity activity;

	MerchantListRefreshListener(
			MerchantNearbyListActivity merchantnearbylistactivity) {
		super();
		this.activity = merchantnearbylistactivity;
	}

	@Override
	public void onClick(View v) {
		activity.resetList();
	}
}
