/*
 * Dialog button action that dismisses the dialog, then finishes the activity owning the handler;
 * the no-records dialog uses it.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.content.DialogInterface;

class DismissAndFinishClickListener implements
		DialogInterface.OnClickListener {

	final LoadingHandler handler;

	DismissAndFinishClickListener(LoadingHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		handler.activity.finish();
	}
}
