/*
 * Click listener that closes the sales info list page by calling finish on the activity it was
 * built with.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

/**
 * 关闭当期页面，点击后退键
 *
 */
class SalesInfoListFinishListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SalesInfoListActivity activity;

	/**
	 * 构造函数
	 */
	SalesInfoListFinishListener(SalesInfoListActivity activity) {
		this.activity = activity;
	}

	/**
	 * 点击事件
	 */
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
