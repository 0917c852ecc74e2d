/*
 * Hides the info window on any status change of NodeMapView's map, so the popup never stays at a
 * stale spot while the map moves.
 */
package cn.com.soldedex.mper.activity.node;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;

class MapStatusChangeListener implements
		BaiduMap.OnMapStatusChangeListener {

	final NodeMapView mapActivity;

	MapStatusChangeListener(NodeMapView mapActivity) {
		this.mapActivity = mapActivity;
	}

	@Override
	public void onMapStatusChange(MapStatus status) {
		mapActivity.baiduMap.hideInfoWindow();
	}

	/**
	 * Finish and start events need no action.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
	}

	@Override
	public void onMapStatusChangeStart(MapStatus status) {
		
	}
}
