/*
 * Pull-to-refresh step for XListViewActivity. It bumps the load counter, replaces the items with
 * fresh ones, attaches a new adapter and signals that the load has finished.
 */
package cn.com.soldedex.mper.activity;

import android.widget.ArrayAdapter;

import cn.com.soldedex.mper.R;

class XListRefreshRunnable implements Runnable {
    final XListViewActivity activity;

    XListRefreshRunnable(XListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Pre-increment, so with loadCount 3 both loadCount and refreshCount become 4.
        activity.refreshCount = ++activity.loadCount;
        activity.items.clear();
        activity.addRefreshItems();
        activity.adapter = new ArrayAdapter<String>(activity, R.layout.list_item, activity.items);
        activity.listView.setAdapter(activity.adapter);
        activity.onLoadFinished();
    }
}
