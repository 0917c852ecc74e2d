/*
 * Hides the keyboard and closes the web activity. Only when no one is logged in does it open the
 * password login screen, with the page's number under "phonenumber".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.session.UserSession;

class GoToLoginViewRunnable implements Runnable {
	final SysClientJsImpl jsImpl;
	private final String phoneNumber;

	GoToLoginViewRunnable(SysClientJsImpl self, String number) {
		this.jsImpl = self;
		this.phoneNumber = number;
	}

	@Override
	public void run() {
		jsImpl.hideAllKeybord();
		jsImpl.activity.finish();
		UserSession us = UserSession.getInstance();
		// When a session exists, the web activity is just closed.
		if(!us.isLoggedIn()) {
			Intent intent = new Intent(jsImpl.activity, LoginMBankActivityNew.class);
			intent.putExtra("phonenumber", phoneNumber);
			jsImpl.activity.startActivity(intent);
		}
	}
}
