/*
 * Replaces the list view's adapter with the plain item adapter, which has no header or footer
 * rows, whenever any message arrives.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Handler;
import android.os.Message;

class AdapterHandler extends Handler {

	final MessageCenterListBaseActivity activity;

	AdapterHandler(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.listView.setAdapter(activity.itemAdapter);
	}
}
