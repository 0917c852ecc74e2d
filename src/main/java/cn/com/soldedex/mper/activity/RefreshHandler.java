/*
 * Handler that restarts the list from page 1 through resetList whenever any message arrives,
 * whatever its code.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {

    final PagedListActivity activity;

    RefreshHandler(PagedListActivity pagedListActivity) {
        super();
        this.activity = pagedListActivity;
    }

    public void handleMessage(Message msg) {
        activity.resetList();
    }
}
