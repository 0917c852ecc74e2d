/*
 * Dialog click handler that ignores every click, so pressing its button leaves the activity open
 * and does nothing further.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfFailedDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfFailedDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
