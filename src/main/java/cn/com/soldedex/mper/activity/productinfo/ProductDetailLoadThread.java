/*
 * Fetches one product's detail from PRODUCT_INFO_URL with the device info and product id filled
 * in, and stores the raw response in preferences under the given key. It always sends what 123 to
 * messageHandler, carrying either the product text or the marker "AAA".
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Message;

import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.xml.ProductDetailHandler;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.ProductDetail;

class ProductDetailLoadThread extends Thread{
	final Product product;	
	private final String productId;
	private final String preferenceKey;
	
	ProductDetailLoadThread(Product activity2, String productId, String preferenceKey){
		this.product = activity2;
		this.productId = productId;
		this.preferenceKey = preferenceKey;
	}
	
	@Override
	public void run(){
		String detail = "";
		Message msg = new Message();
		
		try {			
			product.showLoading();
			
			Logger.logInfo("12333", "网络获取");

			String address = UrlConfig.getUrl("PRODUCT_INFO_URL").
					replace("@mobileMac", DeviceInfo.getDeviceInfo(product)).replace("@pdId", productId);
			XmlLoader loader = new XmlLoader(address, new ProductDetailHandler());
			ProductDetail response = (ProductDetail)loader.parse();
			
			// Saved before the response is checked, so even a missing or nameless result
			// overwrites the stored value for this key.
			product.preferences.edit().putString(preferenceKey, loader.getContent()).commit();
			
			// A response with an empty product name is treated like a missing one. For "AAA",
			// ProductHandler shows the load_error text.
			if(response != null && !"".equals(response.getPdName()) ){
				
				detail = response.getPdText();
			}
			else {
				detail = "AAA";
			}
			product.hideLoading();
		} catch(Exception ex) {
			detail = "AAA";
			Logger.logError(product.logTag,"product"+ex.toString());
		} finally {
			// Sent from finally, so an exception still produces a 123 message, carrying "AAA".
			msg.what = 123;
			msg.obj = detail;
			product.messageHandler.sendMessage(msg);
		}
	}	
}
