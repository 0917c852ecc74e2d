/*
 * Dialog click handler: any button finishes the activity of the SysClientJsImpl passed in,
 * ignoring which button.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfViewerDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfViewerDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
