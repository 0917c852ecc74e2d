/*
 * Dialog button action that finishes the handler's activity without dismissing the dialog first;
 * the server-status error dialog uses it.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.content.DialogInterface;

class FinishActivityClickListener implements
		DialogInterface.OnClickListener {

	final LoadingHandler handler;

	FinishActivityClickListener(LoadingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		handler.activity.finish();
	}
}
