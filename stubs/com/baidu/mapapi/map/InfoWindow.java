// Stand-in for the Baidu map SDK's info window: a view shown on the map above a position.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
	final View view;
	final LatLng position;
	final OnInfoWindowClickListener listener;

	public interface OnInfoWindowClickListener {
		void onInfoWindowClick();
	}

	public InfoWindow(View view, LatLng position, OnInfoWindowClickListener listener) {
		this.view = view;
		this.position = position;
		this.listener = listener;
	}
}
