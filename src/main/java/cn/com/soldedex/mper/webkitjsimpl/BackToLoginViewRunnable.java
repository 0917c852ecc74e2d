/*
 * Hides any soft keyboard, then has BaseActivity2 check the lock and launch from the web activity,
 * passing the page's argument under "backToLoginView".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.os.Bundle;

import cn.com.soldedex.mper.activity.BaseActivity2;

class BackToLoginViewRunnable implements Runnable {
	final SysClientJsImpl jsImpl;
	private final String backArg;

	BackToLoginViewRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.backArg = arg;
	}

	@Override
	public void run() {
		jsImpl.hideAllKeybord();
		Bundle bundle = new Bundle();
        bundle.putString("backToLoginView", backArg);
        BaseActivity2.getInstance().checkLockAndLaunch(jsImpl.activity, bundle);
	}
}
