/*
 * Click listener that refreshes the newest announcement list by calling resetList on the activity
 * it was built with, each time the bound view is tapped.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

/**
 * 刷新列表
 *
 */
class NewestAnnouncementRefreshListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final NewestAnnouncementListActivity activity;

	/**
	 * 构造函数
	 */
	NewestAnnouncementRefreshListener(NewestAnnouncementListActivity activity) {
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
