/*
 * Stops the loading animation and dismisses the dialog. Setting loadingAnimation to null lets
 * GalleryHandler start it again on the next message 4.
 */
package cn.com.soldedex.mper.activity.productinfo;

class DismissLoadingRunnable implements Runnable {
	final Product product;	
	
	DismissLoadingRunnable(Product activity2){
		this.product = activity2;
	}
	
	public void run() {
		if (product.loadingAnimation != null) {
			product.loadingAnimation.stop();
			product.loadingAnimation = null;
			product.loadingDialog.dismiss();
		}
	}
}
