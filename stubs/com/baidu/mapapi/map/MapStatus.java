// Stand-in for the Baidu map SDK's map status: the point at the centre of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatus {
	public final LatLng target;

	MapStatus(LatLng target) {
		this.target = target;
	}
}
