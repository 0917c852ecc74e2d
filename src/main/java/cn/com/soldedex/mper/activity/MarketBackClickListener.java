/*
 * Back button handler for MarketActivity; each click only finishes the activity, with no other
 * work.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 返回按钮
 */
class MarketBackClickListener implements View.OnClickListener {
	final MarketActivity activity;

	MarketBackClickListener(MarketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
