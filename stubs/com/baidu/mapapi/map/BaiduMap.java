// Stand-in for the Baidu map SDK's map controller: keeps the centre, the markers and the info window of a MapView, which shows them as child views (no map tiles).
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps markers and the info window as child views of MapView, with no tiles. Unlike the Baidu
 * SDK, addOverlay casts every overlay to MarkerOptions, so any other kind fails. A marker's zIndex
 * and draggable settings are ignored.
 */
public class BaiduMap {
	final MapView mapView;
	MapStatus status = new MapStatus(new LatLng(0, 0));
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindow infoWindow;
	private OnMarkerClickListener markerClickListener;
	private OnMapStatusChangeListener statusChangeListener;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapStatusChangeListener {
		void onMapStatusChangeStart(MapStatus status);

		void onMapStatusChange(MapStatus status);

		void onMapStatusChangeFinish(MapStatus status);
	}

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public void setMapStatus(MapStatusUpdate update) {
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChangeStart(status);
		}
		status = new MapStatus(update.target);
		mapView.requestLayout();
		if (statusChangeListener != null) {
			statusChangeListener.onMapStatusChange(status);
			statusChangeListener.onMapStatusChangeFinish(status);
		}
	}

	/**
	 * Markers are the only overlay this stand-in draws.
	 */
	public Marker addOverlay(OverlayOptions options) {
		MarkerOptions markerOptions = (MarkerOptions) options;
		ImageView view = new ImageView(mapView.getContext());
		if (markerOptions.icon != null) {
			view.setImageBitmap(markerOptions.icon.getBitmap(mapView.getContext()));
		}
		final Marker marker = new Marker(markerOptions, view);
		view.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		markers.add(marker);
		mapView.addAt(view, markerOptions.position);
		return marker;
	}

	public void clear() {
		for (Marker marker : markers) {
			mapView.removeView(marker.view);
		}
		markers.clear();
		hideInfoWindow();
	}

	public Projection getProjection() {
		return new Projection(this);
	}

	public void showInfoWindow(final InfoWindow window) {
		hideInfoWindow();
		infoWindow = window;
		if (window.listener != null) {
			window.view.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					window.listener.onInfoWindowClick();
				}
			});
		}
		mapView.addAt(window.view, window.position);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.removeView(infoWindow.view);
			infoWindow = null;
		}
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
		statusChangeListener = listener;
	}
}
