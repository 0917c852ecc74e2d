/*
 * Web client for JiaYouKaActivity that moves page-start and page-finish work onto the host's UI
 * thread, where the loading dialog is shown and then hidden.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class JiaYouKaWebViewClient extends WebViewClient {
	final JiaYouKaActivity activity;

	JiaYouKaWebViewClient(JiaYouKaActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.host.runOnUiThread(new WebPageFinishRunnable(this));

	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.host.runOnUiThread(new WebPageStartRunnable(this));
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// Loading each link in this same WebView and returning true keeps navigation inside it.
		view.loadUrl(url);
		return true;
	}

}
