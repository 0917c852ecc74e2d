package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class NoOpDialogListenerAlt implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	NoOpDialogListenerAlt(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
