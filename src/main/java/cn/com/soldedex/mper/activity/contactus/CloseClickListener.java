/*
 * Finishes the ContactUsActivity it was built with when the title bar's left button is clicked.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.view.View;

/**
 * 返回按钮
 * 
 */
class CloseClickListener implements View.OnClickListener {
	final ContactUsActivity activity;

	CloseClickListener(ContactUsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
