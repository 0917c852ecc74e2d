/*
 * Reloads the list from page one for any message, whatever its code; nothing in the message is
 * read.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.os.Handler;
import android.os.Message;

class ReloadHandler extends Handler {
	final MessageCenterListBaseActivity activity;

	ReloadHandler(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.reloadFirstPage();
	}
}
