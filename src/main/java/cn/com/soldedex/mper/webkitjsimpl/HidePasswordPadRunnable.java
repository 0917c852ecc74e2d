/*
 * Hides the bridge's content pad, trends pad and static keyboard, skipping each one that is null;
 * the trends pad also gets hidetrendsPasswdPad on its text.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

class HidePasswordPadRunnable implements Runnable {
	final SysClientJsImpl jsImpl;

	HidePasswordPadRunnable(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		if (jsImpl.contentPad != null) {
			jsImpl.contentPad.setVisibility(View.GONE);
		}
		if (jsImpl.trendsPad != null) {
			jsImpl.trendsPad.setVisibility(View.GONE);
			jsImpl.hidetrendsPasswdPad(jsImpl.trendsText);
		}
		if (SysClientJsImpl.keyboard != null) {
			SysClientJsImpl.keyboard.hide();
		}
	}
}
