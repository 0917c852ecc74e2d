/*
 * Closes the message list when the title bar's left button is clicked; MessageCenterListActivity
 * attaches it in setupTitleBar.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.view.View;

class ListBackListener implements View.OnClickListener {
	final MessageCenterListActivity activity;

	ListBackListener(MessageCenterListActivity act) {
	this.activity = act;
}

@Override
	public void onClick(View v) {
		activity.finish();
	}
}
