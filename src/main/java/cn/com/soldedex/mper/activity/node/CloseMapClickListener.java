/*
 * Back-button handler for the map screen; a click finishes the NodeMapView it was built with.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * 关闭地图监听器
 */
class CloseMapClickListener implements OnClickListener {

	final NodeMapView mapActivity;
	
	CloseMapClickListener(NodeMapView mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void onClick(View v) {
		mapActivity.finish();
	}
}
