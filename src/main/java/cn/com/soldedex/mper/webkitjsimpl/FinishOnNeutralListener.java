package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class FinishOnNeutralListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	FinishOnNeutralListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
