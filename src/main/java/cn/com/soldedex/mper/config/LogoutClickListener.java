/*
 * Handles the confirm button of the load-error dialog: whichever button is passed, it logs the
 * session out, closes the bridge's wait panel and finishes the page activity, in that order.
 */
package cn.com.soldedex.mper.config;

import android.app.Activity;
import android.content.DialogInterface;

import cn.com.soldedex.mper.session.UserSession;

class LogoutClickListener implements android.content.DialogInterface.OnClickListener {
	final AppWebViewClient webClient;
	private final Activity activity;

	LogoutClickListener(AppWebViewClient webclient, Activity activity) {
		this.webClient = webclient;
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		UserSession.getInstance().logout();
		webClient.jsBridge.closeWaitPanel();
		this.activity.finish();
	}
}
