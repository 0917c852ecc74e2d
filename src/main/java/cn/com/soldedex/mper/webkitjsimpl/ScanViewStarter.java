/*
 * Opens ScanCodeActivity from jsImpl's activity with an explicit Intent that carries no extras and
 * asks for no result.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import com.zbar.lib.ScanCodeActivity;

class ScanViewStarter implements Runnable {
	final SysClientJsImpl jsImpl;

	ScanViewStarter(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(jsImpl.activity, ScanCodeActivity.class);
		jsImpl.activity.startActivity(intent);
	}
}
