/*
 * Returning true from shouldOverrideUrlLoading stops the WebView from following any link, so it
 * shows only content loaded into it directly.
 */
package cn.com.soldedex.mper.activity.productinfo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlockingWebViewClient extends WebViewClient {
	final Product product;

	BlockingWebViewClient(Product activity2) {
		this.product = activity2;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return true;
	}
}
