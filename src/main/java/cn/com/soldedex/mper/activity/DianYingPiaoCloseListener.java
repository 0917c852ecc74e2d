/*
 * Closes the DianYingPiaoActivity it holds by calling its finish whenever the view it is bound to
 * is clicked.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 电影票活动的关闭监听器
 * 
 */
class DianYingPiaoCloseListener implements View.OnClickListener {
	private final DianYingPiaoActivity activity;
	
	DianYingPiaoCloseListener(DianYingPiaoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.finish();
	}
}
