/*
 * Back button handler for JuHuaSuanActivity; each click only finishes the activity and does
 * nothing more.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 返回按钮
 */
class JuHuaSuanBackClickListener implements View.OnClickListener {
	final JuHuaSuanActivity activity;

	JuHuaSuanBackClickListener(JuHuaSuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
