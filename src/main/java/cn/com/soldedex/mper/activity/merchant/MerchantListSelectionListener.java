/*
 * Business type spinner listener for MerchantNearbyListActivity.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class MerchantListSelectionListener implements AdapterView.OnItemSelectedListener {
	final MerchantNearbyListActivity activity;

	MerchantListSelectionListener(
			MerchantNearbyListActivity merchantnearbylistactivity) {
		super();
		this.activity = merchantnearbylistactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View v, int pos, long id) {
		// The spinner position is stored directly as the business type code, and re-selecting the
		// same position triggers no reload.
		if (activity.businessType != pos) {
			activity.businessType = pos;
			activity.resetList();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
