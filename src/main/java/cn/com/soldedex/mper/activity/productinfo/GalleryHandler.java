/*
 * Handles resultHandler codes from ProductInfoLoadThread (0 list loaded, 1 no products, 2 error)
 * and from ShowDialogRunnable (4 start animation). On success it builds the gallery adapter from
 * product.products and wires the selection listener.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class GalleryHandler extends Handler {
	final Product product;

	GalleryHandler(Product activity2) {
		this.product = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {			
			Message msg1 = new Message();
			msg1.what = 1;
			product.refreshHandler.sendMessage(msg1);
			product.hideLoading();
			// Relies on product.products having been set by the loader thread before it sent code
			// 0.
			product.galleryAdapter = new ProductGalleryAdapter(product.products, product);
			product.gallery.setAdapter(product.galleryAdapter);
			product.gallery.setOnItemSelectedListener(new GallerySelectListener(this));
		} else if (2 == msg.what) {
			product.hideLoading();
			String errorMessage = product.getResources().getString(R.string.load_error);
			Bundle bundle = msg.getData();
			// An optional "message" string in the data bundle is appended on a new line after the
			// load_error text.
			if (bundle != null) {
				String data = bundle.getString("message");
				if (data != null) {
					errorMessage += ("\n" + data);
				}
			}			
			Toast.makeText(this.product, errorMessage, Toast.LENGTH_LONG).show();
		} else if (1 == msg.what) {
			product.hideLoading();
			Toast.makeText(this.product, product.getResources().getString(R.string.noMessage), Toast.LENGTH_SHORT).show();
		} else if (4 == msg.what) {
			// Only the first message 4 in a loading cycle starts the animation.
			// DismissLoadingRunnable clears the field, so the next cycle starts it again.
			if (product.loadingAnimation == null) {
				product.loadingAnimation = (AnimationDrawable) product.loadingLayout.getBackground();
				product.loadingAnimation.start();
			}
		}
	}
}
