/*
 * Applies fetch results on the main thread for the more-products screen. Code 1 records an
 * analytics event, binds a new adapter over the loaded products and resets the header to the
 * rate-sorted look. It then sorts by rate and pushes the re-ordered list into the adapter. Code 2
 * shows a failure toast.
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

class MoreHandler extends Handler {
	final MoreActivity activity;

	MoreHandler(MoreActivity moreActivity) {
		activity = moreActivity;
	}

	public void handleMessage(Message message) {

		super.handleMessage(message);

		switch (message.what) {

		case 1:
			TCAgent.onEvent(activity,"FinancialOL_MoreMoreFin");
			// The adapter first gets the unsorted list; its items are replaced after the sort
			// further down.
			activity.adapter = new ProductListAdapter(activity,
					activity.productList.getProducts());
			activity.listView.setAdapter(activity.adapter);
			activity.listView
					.setOnItemClickListener(new ProductItemClickListener2(
							this));
			// 重置 列表头状态
			activity.rateTextView.setTextColor(Color.BLACK);
			activity.termTextView.setTextColor(Color.GRAY);
			activity.yieldSelectDown
					.setBackgroundResource(R.drawable.hclc_enclosed_down_select);
			activity.termSelectUp
					.setBackgroundResource(R.drawable.hclc_enclosed_up);
			activity.termSelectDown
					.setBackgroundResource(R.drawable.hclc_enclosed);

			// 按利率排序 重新设置数据源
			if (activity.productList != null) {

				try {

					Collections.sort(activity.productList.getProducts(),
							new RateComparator(activity));
				} catch (IllegalArgumentException e) {

					// A comparator that breaks the Comparator contract can make the sort throw
					// IllegalArgumentException. Catching it here lets the list still be regrouped
					// and shown in whatever order it reached.
					e.printStackTrace();

				}

				// 底层产品重新排序
				MoreActivity.access$1300(activity, activity.productList.getProducts());
				activity.adapter.setItems(activity.sortedProducts);
				activity.adapter.notifyDataSetChanged();

			}

			break;

		case 2:
			Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT).show();
			break;

		}

	}
}
