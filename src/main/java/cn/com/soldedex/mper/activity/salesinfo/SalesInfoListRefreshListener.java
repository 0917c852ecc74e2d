/*
 * Click listener that refreshes the sales info list by calling resetList on the activity it was
 * built with.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

/**
 * 刷新列表
 *
 */
class SalesInfoListRefreshListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SalesInfoListActivity activity;

	/**
	 * 构造函数
	 */
	SalesInfoListRefreshListener(SalesInfoListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		activity.resetList();
	}
}
