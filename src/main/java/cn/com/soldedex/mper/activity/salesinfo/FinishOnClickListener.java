/*
 * Click handler that finishes the favorites menu activity passed to its constructor.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
	final FavoriteActivity activity;
	FinishOnClickListener(FavoriteActivity p) {
		this.activity = p;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
	
}
