package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class NoOpSelectListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	NoOpSelectListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
