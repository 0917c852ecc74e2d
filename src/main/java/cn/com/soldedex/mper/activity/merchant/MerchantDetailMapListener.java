package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.node.NodeMapView;

/**
 * Opens the map for this merchant. The display name is "business(shop)", for example "A(B)".
 */
class MerchantDetailMapListener implements View.OnClickListener {
	final MerchantNearbyDetailActivity activity;

	MerchantDetailMapListener(
			MerchantNearbyDetailActivity merchantnearbydetailactivity) {
		super();
		this.activity = merchantnearbydetailactivity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.host, NodeMapView.class);
		Bundle b = new Bundle();
		// "posX" carries latitude and "posY" carries longitude, the opposite of the log lines
		// below.
		b.putDouble("posX", activity.latitude);
		b.putDouble("posY", activity.longitude);
		cn.com.soldedex.mper.util.Logger.logInfo(
				"MerchantNearbyDetailActivity", "posX : "
						+ String.valueOf(activity.longitude));
		cn.com.soldedex.mper.util.Logger.logInfo(
				"MerchantNearbyDetailActivity", "posY : "
						+ String.valueOf(activity.latitude));
		b.putString("bankname", activity.merchantInfo.getBusinessName());
		b.putString("bankadress", activity.merchantInfo.getAddress());
		b.putString("nodeType", activity.merchantInfo.getNodeType());
		b.putString("title", activity.getResources().getString(
				R.string.map_info));
		b.putString(
				"name",
				(new StringBuilder(String.valueOf(activity.merchantInfo
						.getBusinessName()))).append("(")
						.append(activity.merchantInfo.getShopName()).append(")")
						.toString());
		b.putInt("leftButtonResId", R.drawable.titleleftbtn4wordforkeypad);
		i.putExtras(b);
		activity.startActivity(i);
	}
}
