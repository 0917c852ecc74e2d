/*
 * Dialog click handler that finishes the activity held by the given SysClientJsImpl, whichever
 * button was pressed, closing that screen.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfAgreementDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfAgreementDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
