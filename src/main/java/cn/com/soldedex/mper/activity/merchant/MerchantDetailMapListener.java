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
		// "posX" carries latitude (the server's posY) and "posY" carries longitude (the server's
		// posX), the opposite of the log lines below.
		b.putDouble("posX", activity.POS_Y);
		b.putDouble("posY", activity.POS_X);
		cn.com.soldedex.mper.util.Logger.logInfo(
				"MerchantNearbyDetailActivity", "posX : "
						+ String.valueOf(activity.POS_X));
		cn.com.soldedex.mper.util.Logger.logInfo(
				"MerchantNearbyDetailActivity", "posY : "
						+ String.valueOf(activity.POS_Y));
		b.putString("bankname", activity.params.getName());
		b.putString("bankadress", activity.params.getTime());
		// A merchant is not a branch: like the web map, it takes the plain marker.
		b.putString("nodeType", "0");
		b.putString("title", activity.getResources().getString(
				R.string.map_info));
		b.putString(
				"name",
				(new StringBuilder(String.valueOf(activity.params
						.getName()))).append("(")
						.append(activity.params.getBalance()).append(")")
						.toString());
		b.putInt("leftButtonResId", R.drawable.titleleftbtn4wordforkeypad);
		i.putExtras(b);
		activity.startActivity(i);
	}
}
