/*
 * Callbacks that XListView invokes when a pull-down refresh or pull-up load-more is triggered.
 */
package cn.com.soldedex.mper.huicaibao.view;

public interface HcbListListener {
	public void onRefresh();

	public void onLoadMore();
}
