/*
 * Passes the chosen item index to setOpenBankCallBack, then dismisses the bridge's open-bank
 * dialog rather than the dialog argument.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class OpenBankSelectClickListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	OpenBankSelectClickListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.setOpenBankCallBack(which);
		jsImpl.openBankDialog.dismiss();
	}
}
