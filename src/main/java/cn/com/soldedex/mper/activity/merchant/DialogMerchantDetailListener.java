/*
 * Click listener that opens MerchantNearbyDetailActivity for the merchant shown in a
 * DialogMerchantActivity and then closes that dialog. It copies fourteen named string extras one
 * by one from the dialog's bundle into a fresh Bundle, so only those keys reach the detail screen.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class DialogMerchantDetailListener implements View.OnClickListener {
	final DialogMerchantActivity activity;

	DialogMerchantDetailListener(DialogMerchantActivity dialogmerchantactivity) {
		super();
		this.activity = dialogmerchantactivity;
	}

	@Override
	public void onClick(View arg0) {
		Intent merchantDetailIntent = new Intent(activity,
				MerchantNearbyDetailActivity.class);
		// A key missing from the source bundle is copied as a null string rather than skipped.
		Bundle b = new Bundle();
		b.putString("BUSINESS_NAME", activity.bundle
				.getString("BUSINESS_NAME"));
		b.putString("IMG_URL", activity.bundle.getString("IMG_URL"));
		b.putString("DETAIL", activity.bundle.getString("DETAIL"));
		b.putString("REWARD_DETAIL", activity.bundle
				.getString("REWARD_DETAIL"));
		b.putString("ACTIVITY", activity.bundle.getString("ACTIVITY"));
		b.putString("PERIOD", activity.bundle.getString("PERIOD"));
		b.putString("FST_AREA", activity.bundle.getString("FST_AREA"));
		b.putString("SEC_AREA", activity.bundle.getString("SEC_AREA"));
		b.putString("SHOP_NAME", activity.bundle.getString("SHOP_NAME"));
		b.putString("PHONE", activity.bundle.getString("PHONE"));
		b.putString("ADDRESS", activity.bundle.getString("ADDRESS"));
		b.putString("POS_X", activity.bundle.getString("POS_X"));
		b.putString("POS_Y", activity.bundle.getString("POS_Y"));
		b.putString("DISTANCE", activity.bundle.getString("DISTANCE"));
		merchantDetailIntent.putExtras(b);
		activity.startActivity(merchantDetailIntent);
		// finish follows startActivity, so pressing back on the detail screen does not bring the
		// dialog back.
		activity.finish();
	}
}
