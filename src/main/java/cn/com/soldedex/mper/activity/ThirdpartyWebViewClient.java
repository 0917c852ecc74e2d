/*
 * Web view client for the third-party screen that loads every link in the same web view and, when
 * a page starts loading, posts the what=1 message to the activity's handler on the host's UI
 * thread.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ThirdpartyWebViewClient extends WebViewClient {

	final ThirdpartyActivity activity;
	
	ThirdpartyWebViewClient(ThirdpartyActivity thirdpartyActivity) {
		activity = thirdpartyActivity;
	}

	 @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
		 		view.requestFocus();
		 		view.loadUrl(url);
		        // Returning true stops the default handling, since the URL was already loaded
		        // here.
		        return true;
	    }
	 @Override
	public void onPageFinished(WebView view, String url) {
	Log.d("WLTEST", "onPageFinished"+url);
	super.onPageFinished(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Log.d("WLTEST", "onPagestart"+url);
		activity.host.runOnUiThread(new PageFinishedMessageRunnable(ThirdpartyWebViewClient.this));
		super.onPageStarted(view, url, favicon);
	}
}
