/*
 * Dialog click handler with an empty onClick: the button and its which index are ignored, so
 * nothing follows.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfStorageDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfStorageDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
