/*
 * Shows the loading dialog on the UI thread, then sends what 4 so GalleryHandler starts the
 * animation in its background.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Message;

class ShowDialogRunnable implements Runnable{
	final Product product;	
	
	ShowDialogRunnable(Product activity2){
		this.product = activity2;
	}
	
	public void run() {
		product.loadingDialog.show();
		Message msg = new Message();
		msg.what = 4;
		product.resultHandler.sendMessage(msg);
	}
}
