// Stand-in for the Baidu map SDK's marker: a marker added to a map, shown as its image at its position.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class Marker {
	final MarkerOptions options;
	final View view;

	Marker(MarkerOptions options, View view) {
		this.options = options;
		this.view = view;
	}

	public LatLng getPosition() {
		return options.position;
	}
}
