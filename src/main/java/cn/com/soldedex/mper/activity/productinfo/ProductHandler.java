/*
 * Renders product detail into the WebView according to the message code. 1001 fetches the selected
 * product's detail, 123 handles a fetch result, 1002 shows decoded HTML, and 2 and 1 show the
 * error or empty text.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Handler;
import android.os.Message;
import android.webkit.WebSettings;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;

class ProductHandler extends Handler {
	final Product product;

	ProductHandler(Product activity2) {
		this.product = activity2;
	}

	@Override
	public void handleMessage(Message msg) {
		// Applied for every message, including codes that match no branch.
		product.webView
				.getSettings()
				.setLayoutAlgorithm(
						WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		if (1002 == msg.what) {

			product.hideLoading();
			Logger.logInfo("Product", (String) msg.obj);
			product.webView.loadDataWithBaseURL(null,(String) msg.obj, "text/html", "utf-8", null);

		} 
		else if(1001 == msg.what){
			
			// msg.obj is the gallery index boxed by GalleryDelayRunnable, read back through
			// toString and parseInt; for example, Integer 3 becomes "3" and then 3.
			String pid = product.products.get(Integer.parseInt(msg.obj.toString())).getPdId();
			String upTime = product.products.get(Integer.parseInt(msg.obj.toString())).getUptdate();
			product.loadDetail(pid,upTime);

		}
		else if (123 == msg.what) {

			product.hideLoading();
			// "AAA" is ProductDetailLoadThread's failure marker, and the comparison ignores case.
			if("AAA".equalsIgnoreCase((String)msg.obj)){
				
				String load_error = product.getResources().getString(R.string.load_error);
				product.webView.loadDataWithBaseURL(null,load_error, "text/html", "utf-8", null);
			}else{
				DecodeContentRunnable runnable = new DecodeContentRunnable(product, true,(String)msg.obj);		
				// run is called directly, so decoding happens on this handler's thread, not on a
				// new one.
				runnable.run();
			}
			
		}
		else if (2 == msg.what) {

			product.hideLoading();
			String load_error = product.getResources().getString(R.string.load_error);
			product.webView.loadDataWithBaseURL(null,load_error, "text/html", "utf-8", null);
		} else if (1 == msg.what) {

			product.hideLoading();
			String nothing = product.getResources().getString(R.string.noMessage);
			product.webView.loadDataWithBaseURL(null, nothing,"text/html", "utf-8", null);
		}

	}
}
