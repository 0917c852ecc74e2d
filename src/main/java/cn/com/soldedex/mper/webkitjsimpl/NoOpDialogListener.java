package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	NoOpDialogListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
