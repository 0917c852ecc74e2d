/*
 * UI-thread handler for WelcomeActivity2 that ignores the message content. It closes the progress
 * dialog if one exists, then shows the gis_remark string as a long toast.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class WelcomeToastHandler2 extends Handler {
    final WelcomeActivity2 activity;

    WelcomeToastHandler2(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {

        if (activity.progressDialog != null) {
            activity.progressDialog.dismiss();
        }
        Toast.makeText(activity.context, activity.getResources().getString(R.string.gis_remark),
                Toast.LENGTH_LONG).show();
    }
}
