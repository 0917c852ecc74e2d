/*
 * Applies request results to EnclosedActivity. Code 1 records an analytics event, installs a new
 * adapter and item click listener on the activity's static list view, marks the rate column as the
 * active descending sort and shows the rate-sorted products. Code 2 shows a failure toast, and
 * other codes are ignored.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.adapter.ProductListAdapter;

import com.tendcloud.tenddata.TCAgent;

import java.util.Collections;

class EnclosedHandler extends Handler {
    final EnclosedActivity activity;

    EnclosedHandler(EnclosedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            TCAgent.onEvent(activity, "FinancialOL_RecommendFin"); // 添加统计
            // adapter and listView are static on EnclosedActivity, so the new adapter replaces the
            // one that every instance sees.
            EnclosedActivity.adapter = new ProductListAdapter(activity, activity.dataManager.getProducts());
            EnclosedActivity.listView.setAdapter(EnclosedActivity.adapter);
            // The click listener is given this handler rather than the activity.
            EnclosedActivity.listView.setOnItemClickListener(new ProductItemClickListener(this));
            // Sets the rate label black, the term label grey and the rate down icon as selected,
            // matching the descending rate sort applied below.
            activity.rateTextView.setTextColor(Color.BLACK);
            activity.termTextView.setTextColor(Color.GRAY);
            activity.yieldSelectDown.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
            activity.termSelectUp.setBackgroundResource(R.drawable.hclc_enclosed_up);
            activity.termSelectDown.setBackgroundResource(R.drawable.hclc_enclosed);
            if (activity.dataManager != null) {
                // Sorting in place changes the manager's list; ps is then rebuilt
                // from the sorted list so the adapter gets that order.
                Collections.sort(activity.dataManager.getProducts(), new RateDescComparator(activity));
                activity.takeTopFour(activity.dataManager.getProducts());
                EnclosedActivity.adapter.setItems(activity.ps);
                EnclosedActivity.adapter.notifyDataSetChanged();
            }
            break;
        case 2:
            Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT).show();
            break;
        default:
            break;
        }
    }
}
