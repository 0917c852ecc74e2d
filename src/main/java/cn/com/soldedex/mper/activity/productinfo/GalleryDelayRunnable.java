/*
 * On its own thread, waits one second, then sends what 1001 with the selected index to
 * messageHandler, which loads that product's detail.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Message;

class GalleryDelayRunnable implements Runnable {
	final Product product;

	GalleryDelayRunnable(Product activity2) {
		this.product = activity2;
	}

	public void run() {
		// Read before the sleep, so later selection changes do not alter this request.
		int index = product.selectedIndex;
		try {			
			Thread.sleep(1000);
			Message msg = new Message();
			msg.obj = index;
			msg.what = 1001;
			product.messageHandler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
