/*
 * Closes the held GeXingSetActivity by calling its finish whenever the view it is attached to is
 * clicked.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 个性设置界面的关闭按钮监听器
 * 
 */
class GeXingSetCloseListener implements View.OnClickListener {

	private final GeXingSetActivity activity;

	GeXingSetCloseListener(GeXingSetActivity activity) {
		this.activity = activity;
	};

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}
}
