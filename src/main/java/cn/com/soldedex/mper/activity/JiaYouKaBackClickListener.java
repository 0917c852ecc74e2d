/*
 * Back button handler for JiaYouKaActivity; each click only finishes the activity and does nothing
 * more.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 返回按钮
 */
class JiaYouKaBackClickListener implements View.OnClickListener {
	final JiaYouKaActivity activity;

	JiaYouKaBackClickListener(JiaYouKaActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
