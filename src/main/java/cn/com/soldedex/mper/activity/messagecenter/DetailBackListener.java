/*
 * Closes the detail screen when the title bar's left button is clicked;
 * MessageCenterInfoDetailActivity attaches it in setupTitleBar.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.view.View;

class DetailBackListener implements View.OnClickListener {
	final MessageCenterInfoDetailActivity activity;

	DetailBackListener(MessageCenterInfoDetailActivity act) {
	this.activity = act;
}

@Override
	public void onClick(View v) {
		activity.finish();
	}
}
