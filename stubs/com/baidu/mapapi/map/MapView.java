// Stand-in for the Baidu map SDK's map view: a FrameLayout without map tiles that lays out its markers and info window at their positions through the map's Projection.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Map<View, LatLng> positions = new HashMap<View, LatLng>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	void addAt(View view, LatLng position) {
		positions.put(view, position);
		addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void onViewRemoved(View child) {
		super.onViewRemoved(child);
		positions.remove(child);
	}

	/**
	 * Each placed view stands centred above its position, its bottom edge on the point.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		Projection projection = map.getProjection();
		for (Map.Entry<View, LatLng> entry : positions.entrySet()) {
			View view = entry.getKey();
			Point point = projection.toScreenLocation(entry.getValue());
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();
			view.layout(point.x - width / 2, point.y - height, point.x - width / 2 + width, point.y);
		}
	}

	/**
	 * These do nothing here; the SDK's MapView pauses, resumes and frees its map.
	 */
	public void onPause() {
	}

	public void onResume() {
	}

	public void onDestroy() {
	}
}
