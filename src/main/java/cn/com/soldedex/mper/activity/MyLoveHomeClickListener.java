/*
 * Home button handler for MyLoveActivity; a click only calls the static NewMainActivity.toggleMenu
 * and does not use the activity.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 首页按钮
 */
class MyLoveHomeClickListener implements View.OnClickListener {
	final MyLoveActivity activity;

	MyLoveHomeClickListener(MyLoveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		NewMainActivity.toggleMenu();
	}
}
