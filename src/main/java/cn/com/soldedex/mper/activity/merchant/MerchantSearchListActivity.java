/*
 * Search result list built on MerchantNearbyListActivity. It replaces the request URL with one
 * built from the search form's extras and the current location, and shows a centered toast when
 * the search returns nothing. Its refresh button calls resetList through
 * MerchantSearchListRefreshListener.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.NetUtil;

import com.baidu.location.BDLocation;

public class MerchantSearchListActivity extends MerchantNearbyListActivity {

	private Bundle args;
	String fstArea = "";
	String secAreaNameEn = "";
	/**
	 * Stays empty when the businessType extra is 0, which leaves the type blank in the URL.
	 */
	String businessType2 = "";
	String secAreaNameCn = "";
	private LinearLayout listContainer = null;

	@Override
	protected void initView() {
		super.initView();
		// the search form asks for each shop's address in place of its distance
		nearbyMode = !"false".equals(getIntent().getStringExtra("isShowDistance"));
		listContainer = (LinearLayout) findViewById(R.id.LinearLayout01);
		listContainer.removeAllViewsInLayout();
		topBar.setLeftButtonText("", "");
		topBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(
				R.string.Refresh));
		topBar.setRightAction(new MerchantSearchListRefreshListener(this));
	}

	@Override
	public boolean needsLocation() {
		return true;
	}

	@Override
	public String getUrlTemplate() {
		// Longitude fills @posX and latitude fills @posY; without a location both stay the string
		// 0.
		BDLocation location = this.location;
		String posX = "0";
		String posY = "0";
		if (location != null) {
			posX = String.valueOf(location.getLongitude());
			posY = String.valueOf(location.getLatitude());
		}
		// Extras are re-read on every call, so each reload rebuilds the URL from the same intent
		// and the latest location.
		args = getIntent().getExtras();
		fstArea = args.getString("FST_AREA") == null ? "" : args
				.getString("FST_AREA");
		secAreaNameCn = args.getString("secAreaNameCn") == null ? "" : args
				.getString("secAreaNameCn");
		int temp = args.getInt("businessType");
		if (temp != 0) {
			businessType2 = String.valueOf(temp);
		}
		secAreaNameCn = NetUtil.urlEncode(secAreaNameCn);
		// String.replace substitutes every occurrence of each placeholder literally, and the
		// values are taken as they are at this call.
		return UrlConfig
				.getUrl("MERCHANT_SEARCH_LIST_URL")
				.replace("@mobileMac", DeviceInfo.getDeviceInfo(context))
				.replace("@businessType", businessType2)
				.replace("@fstArea", fstArea)
				.replace("@secAreaNameEn", secAreaNameEn)
				.replace("@secAreaNameCn", secAreaNameCn)
				.replace("@posX", posX).replace("@posY", posY);
	}

	@Override
	public void showNoMessage() {
		Toast toast = Toast.makeText(context,
				getResources().getString(R.string.merchant_search_nodata_tip),
				Toast.LENGTH_SHORT);
		// Centered on both axes with no offset.
		toast.setGravity(Gravity.CENTER_HORIZONTAL
				| Gravity.CENTER_VERTICAL, 0, 0);
		toast.show();
	}
}
