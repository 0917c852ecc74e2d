/*
 * Web view client for WapActivity that hands page-start and page-finish events to the host's UI
 * thread, where they show and hide the loading dialog. Load errors and URL overrides keep the
 * default WebViewClient behaviour.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WapWebViewClient extends WebViewClient {
    final WapActivity activity;

    WapWebViewClient(WapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.host.runOnUiThread(new PageFinishedRunnable(this));
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.host.runOnUiThread(new PageStartedRunnable(this));
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default returns false, which lets the WebView load the link itself.
        return super.shouldOverrideUrlLoading(view, url);
    }


}
