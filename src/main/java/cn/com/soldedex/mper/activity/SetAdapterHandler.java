/*
 * Handler that, on any message, puts the activity's plain data adapter on the list view, without
 * the refresh or load-more rows.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;

class SetAdapterHandler extends Handler {

    final PagedListActivity activity;

    SetAdapterHandler(PagedListActivity pagedListActivity) {
        super();
        this.activity = pagedListActivity;
    }

    public void handleMessage(Message msg) {
        activity.listView.setAdapter(activity.adapter);
    }
}
