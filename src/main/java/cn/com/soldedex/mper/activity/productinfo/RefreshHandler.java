/*
 * Refreshes the gallery adapter on what 0. Other codes, such as the 1 that GalleryHandler sends,
 * go only to the default Handler handling.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
	final Product product;

	RefreshHandler(Product activity2) {
		this.product = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			// Gallery Reflesh
			case 0:
				product.galleryAdapter.notifyDataSetChanged();
				break;
			}
			super.handleMessage(msg);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

}
