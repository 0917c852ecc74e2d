/*
 * Click listener that closes the sales info detail page by calling finish on the activity it was
 * built with.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

/**
 * 关闭当期页面，点击后退键
 *
 */
class SalesInfoFinishListener implements View.OnClickListener {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SalesInfoDetailActivity activity;

	/**
	 * 构造函数
	 */
	SalesInfoFinishListener(SalesInfoDetailActivity activity) {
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
