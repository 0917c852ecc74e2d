/*
 * Dialog click handler that ends the screen: any button calls finish on the activity held by
 * SysClientJsImpl.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class PdfFundNoticeDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	PdfFundNoticeDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
