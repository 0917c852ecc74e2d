/*
 * Ends the session once the user confirms logout. It clears AppConfig.sessionActive, logs out the
 * UserSession, starts the login screen from the controller's activity and finishes that activity.
 */
package cn.com.soldedex.mper.listener;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
	final LogoutClickListener owner;

	LogoutConfirmListener(LogoutClickListener owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AppConfig.sessionActive = false;
		UserSession.getInstance().logout();
		// The intent is stored on the controller's field rather than in a local, so the controller
		// keeps a reference to it.
		owner.controller.intent = new Intent(owner.controller.activity,
				LoginMBankActivityNew.class);
		owner.controller.activity.startActivity(owner.controller.intent);
		owner.controller.activity.finish();
	}
}
