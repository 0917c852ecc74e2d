/*
 * Dialog click handler that closes the screen behind it by finishing jsImpl's activity on any
 * button press.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfSupplementDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfSupplementDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
