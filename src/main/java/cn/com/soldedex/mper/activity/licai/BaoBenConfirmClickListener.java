/*
 * Handles the positive button of the alert built by BaoBenResultDialog, using the status code and
 * AlertInfo captured when that alert was created. It reaches the owning activity through
 * owner.host.activity, either logging out or opening a page in NewBBarActivity, and then dismisses
 * the dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.AlertInfo;

class BaoBenConfirmClickListener implements DialogInterface.OnClickListener {
	private final String code;

	private final AlertInfo result;

	final BaoBenResultDialog owner;

	BaoBenConfirmClickListener(BaoBenResultDialog owner, String code,
			AlertInfo info) {
		this.owner = owner;
		this.code = code;
		this.result = info;
	}

	/**
	 * Codes "020" and "005" only log out and reset the login buttons and never follow the result
	 * URL; any other code opens the URL when one is present.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if ("020".equalsIgnoreCase(code)) {
			owner.host.activity.logoutAndResetLoginButtons();
		} else if ("005".equalsIgnoreCase(code)) {
			owner.host.activity.logoutAndResetLoginButtons();
		} else if (result.getUrl() != null) {
			String urlpost = result.getUrl();
			// The full address is the configured server URL, server path, a slash, the page path
			// and the relative URL from the response; it is kept in the activity's pendingCode and
			// passed on as the "url" extra.
			owner.host.activity.pendingCode = AppConfig.serverUrl + AppConfig.serverPath + "/"
					+ AppConfig.pagePath + urlpost;
			Bundle bundle = new Bundle();
			bundle.putString("url", owner.host.activity.pendingCode);
			Intent intent = new Intent(owner.host.activity, NewBBarActivity.class);
			intent.putExtras(bundle);
			owner.host.activity.startActivity(intent);
		}
		dialog.dismiss();
	}
}
