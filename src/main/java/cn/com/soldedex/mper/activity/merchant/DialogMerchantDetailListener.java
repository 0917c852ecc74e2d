package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Copies the dialog's merchant extras, key for key, into a detail screen, then closes the dialog.
 * Missing keys pass on as null.
 */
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
		Bundle b = new Bundle();
		b.putString("BUSINESS_NAME", activity.extras
				.getString("BUSINESS_NAME"));
		b.putString("IMG_URL", activity.extras.getString("IMG_URL"));
		b.putString("DETAIL", activity.extras.getString("DETAIL"));
		b.putString("REWARD_DETAIL", activity.extras
				.getString("REWARD_DETAIL"));
		b.putString("ACTIVITY", activity.extras.getString("ACTIVITY"));
		b.putString("PERIOD", activity.extras.getString("PERIOD"));
		b.putString("FST_AREA", activity.extras.getString("FST_AREA"));
		b.putString("SEC_AREA", activity.extras.getString("SEC_AREA"));
		b.putString("SHOP_NAME", activity.extras.getString("SHOP_NAME"));
		b.putString("PHONE", activity.extras.getString("PHONE"));
		b.putString("ADDRESS", activity.extras.getString("ADDRESS"));
		b.putString("POS_X", activity.extras.getString("POS_X"));
		b.putString("POS_Y", activity.extras.getString("POS_Y"));
		b.putString("DISTANCE", activity.extras.getString("DISTANCE"));
		merchantDetailIntent.putExtras(b);
		activity.startActivity(merchantDetailIntent);
		// Runs after startActivity so the detail screen opens in place of the dialog.
		activity.finish();
	}
}
