/*
 * Close-button listener that finishes the WebMapActivity it was created with.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class WebMapCloseListener implements View.OnClickListener {
    final WebMapActivity activity;

    WebMapCloseListener(WebMapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
