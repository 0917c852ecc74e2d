/*
 * On each gallery selection, shows that product's name, stores the position and starts a delayed
 * detail load through startAutoPlay.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.view.View;
import android.widget.AdapterView;

class GallerySelectListener implements AdapterView.OnItemSelectedListener {
	final GalleryHandler handler;

	GallerySelectListener(GalleryHandler handler) {
		this.handler = handler;
	}

	public void onItemSelected(AdapterView<?> parent, View view, int position, long arg) {

		if (parent == this.handler.product.gallery) {
			int id = (int) this.handler.product.galleryAdapter.getItemId(position);
			this.handler.product.nameView.setText(this.handler.product.products.get(position).getPdName());
		}
		// Set before startAutoPlay because GalleryDelayRunnable reads selectedIndex at the start
		// of its run.
		this.handler.product.selectedIndex = position;
		
		this.handler.product.startAutoPlay();
	}

	public void onNothingSelected(AdapterView<?> parent) {		
	}
}
