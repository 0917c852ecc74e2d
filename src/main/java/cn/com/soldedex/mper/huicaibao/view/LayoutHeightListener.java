/*
 * Copies the header content's height into XListView.headerHeight after a layout pass, then removes
 * itself from the list view's observer.
 */
package cn.com.soldedex.mper.huicaibao.view;

import android.view.ViewTreeObserver;

class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final XListView listView;

	LayoutHeightListener(XListView listView) {
		this.listView = listView;
	}

	@Override
	public void onGlobalLayout() {
		listView.headerHeight = listView.headerContent.getHeight();
		listView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
	}
}
