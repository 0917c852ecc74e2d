/*
 * Web view client for WebViewActivity that keeps every link inside the same web view. It turns
 * page start and page finish into loading-indicator messages posted on the host's UI thread.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewPageClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewPageClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.host.runOnUiThread(new LoadingStopRunnable(this));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.host.runOnUiThread(new LoadingStartRunnable(this));
    }

    /**
     * Load errors are ignored here; nothing is shown and no message is sent.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
