/*
 * Distance spinner listener that maps positions 0 to 4 to radii of 1000, 2000, 3000, 5000 and
 * 10000, and reloads the list when the radius changes.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class MerchantListDistanceListener implements AdapterView.OnItemSelectedListener {
	final MerchantNearbyListActivity activity;

	MerchantListDistanceListener(
			MerchantNearbyListActivity merchantnearbylistactivity) {
		super();
		this.activity = merchantnearbylistactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View v, int pos, long id) {
		int r = 0;
		switch (pos) {
		case 0:
			r = 1000;
			break;
		case 1:
			r = 2000;
			break;
		case 2:
			r = 3000;
			break;
		case 3:
			r = 5000;
			break;
		case 4:
			r = 10000;
		}
		// Any other position leaves r at 0 and is ignored. Picking the current radius again, for
		// example 2000 twice, skips the reload.
		if (r > 0 && activity.range != r) {
			activity.range = r;
			activity.resetList();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
