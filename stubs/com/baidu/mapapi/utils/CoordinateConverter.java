// Stand-in for the Baidu map SDK's coordinate converter: the stand-in map has no Baidu tiles and draws in the coordinates it is given, so convert returns them unchanged.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class CoordinateConverter {
	private CoordType from;
	private LatLng coord;

	public enum CoordType {
		COMMON
	}

	public CoordinateConverter from(CoordType from) {
		this.from = from;
		return this;
	}

	public CoordinateConverter coord(LatLng coord) {
		this.coord = coord;
		return this;
	}

	public LatLng convert() {
		return coord;
	}
}
