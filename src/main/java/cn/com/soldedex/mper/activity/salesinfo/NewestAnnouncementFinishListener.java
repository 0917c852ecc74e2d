/*
 * Click listener that closes the newest announcement list page by calling finish on the activity
 * it was built with.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

/**
 * 关闭当前页面
 *
 */
class NewestAnnouncementFinishListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final NewestAnnouncementListActivity activity;

	/**
	 * 构造函数
	 */
	NewestAnnouncementFinishListener(NewestAnnouncementListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		//关闭当前页面
		activity.finish();
	}
}
