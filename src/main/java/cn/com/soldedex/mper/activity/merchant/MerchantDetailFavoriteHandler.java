/*
 * Handler for MerchantNearbyDetailActivity that shows the save_to_favorite_success text as a toast
 * for every message, whatever its what code.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class MerchantDetailFavoriteHandler extends Handler {
	final MerchantNearbyDetailActivity activity;

	MerchantDetailFavoriteHandler(
			MerchantNearbyDetailActivity merchantnearbydetailactivity) {
		super();
		this.activity = merchantnearbydetailactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Duration 1 is Toast.LENGTH_LONG.
		Toast.makeText(
				activity,
				activity.getResources().getText(
						R.string.save_to_favorite_success), 1).show();
	}
}
