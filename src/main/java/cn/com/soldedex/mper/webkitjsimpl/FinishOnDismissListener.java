package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnClickListener {
	final SysClientJsImpl jsImpl;

	FinishOnDismissListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		jsImpl.activity.finish();
	}
}
