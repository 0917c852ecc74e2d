/*
 * Web view client for a WebMapActivity; each time a page finishes loading, it loads a fixed
 * address into that activity's web view.
 */
package cn.com.soldedex.mper.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ClientWebViewClient extends WebViewClient {
    final WebMapActivity activity;
    /**
     * The address given at construction; the url argument of onPageFinished is not used.
     */
    private final String url;

    ClientWebViewClient(WebMapActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.webView.loadUrl(this.url);
    }
}
