/*
 * Load-more step for XListViewActivity that appends items to the current list and notifies the
 * existing adapter. Unlike a refresh, it keeps earlier items and the same adapter.
 */
package cn.com.soldedex.mper.activity;

class XListUpdateRunnable implements Runnable {
    final XListViewActivity activity;

    XListUpdateRunnable(XListViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 加载更多项目
        activity.addRefreshItems();
        activity.adapter.notifyDataSetChanged();
        // 通知刷新动作的完成
        activity.onLoadFinished();
    }
}
