/*
 * Title-bar back button handler that runs the same exit path as the back key: it sets the result
 * or restarts the main screen first, then finishes.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.view.View;

class ReturnClickListener implements View.OnClickListener {
    final LanguageSetActivity activity;

    ReturnClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setResultOrRestartMain();
        activity.finish();
    }
}
