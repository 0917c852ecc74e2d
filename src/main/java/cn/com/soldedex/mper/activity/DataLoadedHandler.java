/*
 * Runs on its looper's thread and turns a load result into a rebuilt list. Each branch hides the
 * loading animation, wraps the data adapter in a fresh MergeListAdapter, attaches that adapter to
 * the list view, and then picks a scroll position from the row count. On 3 the user sees a long
 * toast with the load-error text; on 2 the user sees a short toast or the no-message toast.
 */
package cn.com.soldedex.mper.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ListView;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.MergeListAdapter;

/**
 * Rebuilds the merged adapter as optional refresh row, data, then optional load-more row. what is
 * 1 for success, 3 for error and 2 for a server code other than "1", whose message is shown.
 */
class DataLoadedHandler extends Handler {

    final PagedListActivity activity;

    DataLoadedHandler(PagedListActivity pagedListActivity) {
        super();
        this.activity = pagedListActivity;
    }

    public void handleMessage(Message msg) {
        if (msg.what == 1) {
            activity.adapter.notifyDataSetChanged();
            activity.listAdapter = new MergeListAdapter();
            if (activity.hasRefreshRow()) {
                activity.listAdapter.addAdapter(activity.refreshAdapter); // 添加"重新加载"选项
            }
            activity.listAdapter.addAdapter(activity.adapter);

            // The load-more row is added only when at least one item exists and the activity
            // reports more data.
            if (activity.items != null && activity.items.size() > 0) {
                if (activity.hasMoreData()) {
                    activity.addLoadMoreFooter(); // 添加"加载更多"选项
                }
            }

            activity.listView.setAdapter(activity.listAdapter);
            // Always-scroll transcript mode makes the list move to its end as rows are added.
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
            activity.host.runOnUiThread(new HideLoadingAnimRunnable(this));

        } else if (msg.what == 3) {
            activity.host.runOnUiThread(new HideLoadingAnimOnErrorRunnable(this));
            activity.adapter.notifyDataSetChanged();
            activity.listAdapter = new MergeListAdapter();
            if (activity.hasRefreshRow()) {
                activity.listAdapter.addAdapter(activity.refreshAdapter); // 添加"重新加载"选项
            }
            activity.listAdapter.addAdapter(activity.adapter);

            if (activity.items != null && activity.items.size() > 0) {
                if (activity.hasMoreData()) {
                    activity.addLoadMoreFooter(); // 添加"加载更多"选项
                }
            }

            activity.listView.setAdapter(activity.listAdapter);
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);

            String error = (String) activity.context.getResources().getText(R.string.load_error);

            Bundle messageData = msg.getData();
            if (messageData != null) {
                String message = messageData.getString("message");
                if (message != null) {
                    error += "\n" + message;
                }
            }
            Toast.makeText(activity.context, error, Toast.LENGTH_LONG).show();
        } else if (msg.what == 2) {
            activity.host.runOnUiThread(new HideLoadingAnimOnEmptyRunnable(this));
            // Message.getData creates an empty Bundle when none was set, so showNoMessage runs
            // only when the "message" key is missing.
            String message = msg.getData().getString("message");
            if (message != null) {
                Toast.makeText(activity.context, message, Toast.LENGTH_SHORT).show();
            } else {
                activity.showNoMessage();
            }
            activity.adapter.notifyDataSetChanged();
            activity.listAdapter = new MergeListAdapter();
            if (activity.hasRefreshRow()) {
                activity.listAdapter.addAdapter(activity.refreshAdapter); // 添加"重新加载"选项
            }
            activity.listAdapter.addAdapter(activity.adapter);

            if (activity.items != null && activity.items.size() > 0) {
                if (activity.hasMoreData()) {
                    activity.addLoadMoreFooter(); // 添加"加载更多"选项
                }
            }

            activity.listView.setAdapter(activity.listAdapter);
            activity.listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
        }

        // count includes the refresh and load-more rows. pages is the number of full 8-row pages,
        // leaving out the footer row when more data exists. For example, 20 rows with more data
        // give pages 2 and select row 7, 12 rows without more data give pages 1 and select row 7,
        // and 9 rows with more data give pages 1 and select row 0.
        int count = activity.listView.getCount();

        if (count > 0) {
            int pages;
            if (activity.hasMoreData()) {
                pages = (count - 1) / 8;
            } else {
                pages = count / 8;
            }

            if (pages < 1) {
                activity.listView.setSelection(0);
            } else {
                if (pages == 1) {
                    if (activity.hasMoreData()) {
                        activity.listView.setSelection(0);
                    } else {
                        activity.listView.setSelection(7);
                    }
                } else {
                    // With three or more pages, the row just before the last full page is
                    // selected: 30 rows with more data give pages 3 and select row 15.
                    activity.listView.setSelection((pages - 1) * 8 - 1);
                }
            }
        }

    }
}
