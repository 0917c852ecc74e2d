/*
 * Handler that, for any message and whatever its code, stops the activity's waiting indicator on
 * the UI thread and then shows the gis_remark string as a long toast.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;

class GisRemarkHandler extends Handler {

    final PagedListActivity activity;

    GisRemarkHandler(PagedListActivity pagedListActivity) {
        super();
        this.activity = pagedListActivity;
    }

    public void handleMessage(Message msg) {
        // 取消等待
        activity.host.runOnUiThread(new StopLoadingRunnable(this));

        Toast.makeText(activity.context, activity.getResources().getString(R.string.gis_remark),
                Toast.LENGTH_LONG).show();
    }
}
