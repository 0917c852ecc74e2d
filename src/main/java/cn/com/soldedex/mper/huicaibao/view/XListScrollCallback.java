/*
 * Lets an XListView scroll listener also receive onListScroll during pull drags and scroll-back
 * animations.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.view.View;
import android.widget.AbsListView;

public interface XListScrollCallback extends AbsListView.OnScrollListener {
	public void onListScroll(View view);
}
