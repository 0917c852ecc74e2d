/*
 * Item click listener for MerchantNearbyActivity that opens the list for the clicked type,
 * shifting the position by one, so position 0 opens type 1.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class NearbyItemPageListener implements AdapterView.OnItemClickListener {
	final MerchantNearbyActivity activity;

	NearbyItemPageListener(MerchantNearbyActivity merchantnearbyactivity) {
		super();
		this.activity = merchantnearbyactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View arg1, int pos,
			long arg3) {
		activity.openListByType(pos + 1);
	}
}
