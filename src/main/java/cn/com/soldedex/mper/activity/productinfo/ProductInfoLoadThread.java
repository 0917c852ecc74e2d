/*
 * Loads the gallery's product list and sends a code to resultHandler: 0 when products exist, 1
 * when the message equals the noMessage text, 2 when no list parsed, and -1 otherwise. It tries
 * the network first and caches the raw XML in preferences as PRODUCT_INFO. Whenever the network
 * result is not 0, it parses the cached copy instead.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.os.Message;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.xml.ProductListHandler;
import cn.com.soldedex.mper.xml.XmlLoader;
import cn.com.soldedex.mper.model2.ProductList;

class ProductInfoLoadThread extends Thread{
	final Product product;	
	
	ProductInfoLoadThread(Product activity2){
		this.product = activity2;
	}
	
	public void run() {  
        int i = -1;
        Message msg = new Message();
        if (product.isNetworkAvailable()) {
            try {
            	
    			String address = UrlConfig.getUrl("PRODUCT_INFO_URL").
						replace("@mobileMac", DeviceInfo.getDeviceInfo(product.host)).replace("@pdId","");
    			product.infoRequest = new XmlLoader(address,new ProductListHandler());
    			Object obj = product.infoRequest.parse();
    			if(product.infoRequest.isParsed()){
    				product.productInfo = (ProductList)obj;
    				if (product.productInfo != null) {
    					if (product.productInfo.getProducts() != null && product.productInfo.getProducts().size() > 0) {
    						product.products = product.productInfo.getProducts();
    						i = 0;
    					}
    					else{
    						if(product.getResources().getString(R.string.noMessage).equals(product.productInfo.getMessage().trim())){
    							i = 1;
    						}
    					}
    				}
    				else {
    					i = 2;
    				}
    				String content = product.infoRequest.getContent();
    				// Written whenever the loader reports a parse, so a null list or an empty list
    				// also replaces the cache.
    				product.preferences.edit().putString("PRODUCT_INFO", content.trim()).commit();
    			}
            }
            catch (Exception e) {
            	
			 }
        }
		// Also runs when the network is unavailable or an exception left i at -1. The cache is
		// read with an empty string as its default.
		if (i != 0) {
			String content = product.preferences.getString("PRODUCT_INFO", "");
			XmlLoader loader = new XmlLoader(new ProductListHandler(),content);
			product.productInfo = (ProductList) loader.parseContent();
    		if (product.productInfo != null) {
    			if (product.productInfo.getProducts() != null && product.productInfo.getProducts().size() > 0) {
    				product.products = product.productInfo.getProducts();
    			    i = 0;
    			}
    			else{
    				if(product.getResources().getString(R.string.noMessage).equals(product.productInfo.getMessage().trim())){
    					i = 1;
    				}
    			}
    		}
    		else {
    			i = 2;
    		}
		}
		// The code sent comes from the last attempt, so a cached list with items turns an earlier
		// network result of 1 or 2 into 0.
		msg.what = i;
		product.resultHandler.sendMessage(msg);  
	}  
}
