/*
 * Handles a marker tap on NodeMapView. It builds a gray, centered TextView popup, anchors it a
 * little above the marker, and shows it in an InfoWindow stored on the activity. The popup gets
 * the bank name and address only for selectedMarker. Nothing is shown when bankName is "未知".
 */
package cn.com.soldedex.mper.activity.node;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

class MarkerClickListener implements BaiduMap.OnMarkerClickListener {

	final NodeMapView mapActivity;
	
	MarkerClickListener(NodeMapView mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public boolean onMarkerClick(final Marker marker) {

		mapActivity.popupView = new TextView(mapActivity.getApplicationContext());
		mapActivity.popupView.setBackgroundResource(R.drawable.popup);
		mapActivity.popupView.setTextColor(Color.GRAY);
		mapActivity.popupView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mapActivity.popupView.setPadding(10, 10, 10, 20);
		mapActivity.popupView.setLayoutParams(mLayoutParams);
		LatLng position = marker.getPosition();
		// Projects the marker to screen pixels, lifts it 47 pixels, and projects back, so the
		// popup sits above the icon instead of over it.
		mapActivity.screenPoint = mapActivity.baiduMap.getProjection().toScreenLocation(position);
		mapActivity.screenPoint.y -= 47;
		mapActivity.popupPosition = mapActivity.baiduMap.getProjection().fromScreenLocation(
				mapActivity.screenPoint);

		// Compares by reference; any other marker gets a popup with no text.
		if (marker == mapActivity.selectedMarker) {
			mapActivity.popupView.setText(mapActivity.bankName + '\n' + mapActivity.bankAddress );
		}

		mapActivity.infoWindow = new InfoWindow(mapActivity.popupView, mapActivity.popupPosition, null);
		if (!"未知".equals(mapActivity.bankName)) {
			mapActivity.baiduMap.showInfoWindow(mapActivity.infoWindow);
		}
		// Returning true marks the tap as handled.
		return true;
	}
}
