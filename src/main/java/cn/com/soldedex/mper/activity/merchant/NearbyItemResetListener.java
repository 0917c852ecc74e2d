/*
 * Item click listener for MerchantNearbyActivity that ignores the clicked position and always
 * opens the list with type 0.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class NearbyItemResetListener implements AdapterView.OnItemClickListener {
	final MerchantNearbyActivity activity;

	NearbyItemResetListener(MerchantNearbyActivity merchantnearbyactivity) {
		super();
		this.activity = merchantnearbyactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View arg1, int pos,
			long arg3) {
		activity.openListByType(0);
	}
}
