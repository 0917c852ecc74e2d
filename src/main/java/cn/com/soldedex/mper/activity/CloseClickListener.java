/*
 * Click handler that finishes the GongGaoXinXiActivity it holds, closing that screen whenever the
 * clicked view is tapped.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class CloseClickListener implements android.view.View.OnClickListener {
    final GongGaoXinXiActivity activity;

    CloseClickListener(GongGaoXinXiActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
