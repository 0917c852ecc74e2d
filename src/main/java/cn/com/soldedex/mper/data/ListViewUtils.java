/*
 * Sizes a ListView to the full height of its rows by measuring each row view, adding the divider
 * gaps and writing the sum into its layout params; a null adapter leaves the view unchanged.
 */
package cn.com.soldedex.mper.data;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
	public static void setListViewHeight(ListView listView) {

		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		else {

			int totalHeight = 0;

			for (int i = 0, len = listAdapter.getCount(); i < len; i++) {

				View listItem = listAdapter.getView(i, null, listView);

				// Zero is an UNSPECIFIED spec in both directions, so each row reports its natural
				// height; three 40px rows with a 2px divider give 120 + 2 × 2 = 124.
				listItem.measure(0, 0);

				totalHeight += listItem.getMeasuredHeight();

			}

			ViewGroup.LayoutParams params = listView.getLayoutParams();

			// With an empty adapter there are no dividers, so the divider term is zero.
			params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));

			listView.setLayoutParams(params);

		}

	}
}
