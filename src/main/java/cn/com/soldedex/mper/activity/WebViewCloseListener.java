/*
 * Close-button listener that finishes the WebViewActivity it was created with.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WebViewActivity activity;

    WebViewCloseListener(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
