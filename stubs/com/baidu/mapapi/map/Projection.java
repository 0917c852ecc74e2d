// Stand-in for the Baidu map SDK's projection: a flat scale of PIXELS_PER_DEGREE around the map's centre, as the stand-in map draws.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
	static final double PIXELS_PER_DEGREE = 100000;
	private final BaiduMap map;

	Projection(BaiduMap map) {
		this.map = map;
	}

	public Point toScreenLocation(LatLng position) {
		LatLng centre = map.status.target;
		return new Point(
				(int) Math.round(map.mapView.getWidth() / 2.0 + (position.longitude - centre.longitude) * PIXELS_PER_DEGREE),
				(int) Math.round(map.mapView.getHeight() / 2.0 - (position.latitude - centre.latitude) * PIXELS_PER_DEGREE));
	}

	public LatLng fromScreenLocation(Point point) {
		LatLng centre = map.status.target;
		return new LatLng(centre.latitude - (point.y - map.mapView.getHeight() / 2.0) / PIXELS_PER_DEGREE,
				centre.longitude + (point.x - map.mapView.getWidth() / 2.0) / PIXELS_PER_DEGREE);
	}
}
