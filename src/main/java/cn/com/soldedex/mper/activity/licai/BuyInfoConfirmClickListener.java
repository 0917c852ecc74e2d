/*
 * Positive-button handler for BuyInfoResultDialog. It reaches the BuyInfoEnclosed activity through
 * owner.owner.owner, that is, the dialog, then its check thread, then that thread's owner.
 * Depending on the status code it logs out or opens a page in NewBBarActivity, and it then
 * dismisses the dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.AlertInfo;

class BuyInfoConfirmClickListener implements DialogInterface.OnClickListener {
	private final String code;

	private final AlertInfo result;

	final BuyInfoResultDialog owner;

	BuyInfoConfirmClickListener(BuyInfoResultDialog owner, String code,
			AlertInfo info) {
		this.owner = owner;
		this.code = code;
		this.result = info;
	}

	/**
	 * Codes "020" and "005" only log out and reset the login buttons; other codes follow the result
	 * URL when it is non-null.
	 */
	public void onClick(DialogInterface dialog, int which) {
		if ("020".equalsIgnoreCase(code)) {
			owner.owner.owner.logoutAndResetLoginButtons();
		} else if ("005".equalsIgnoreCase(code)) {
			owner.owner.owner.logoutAndResetLoginButtons();
		} else if (result.getUrl() != null) {
			String urlpost = result.getUrl();
			// The server URL, server path, a slash and the page path are prefixed to the relative
			// URL, and the result is stored in pendingUrl before it is passed as the "url" extra.
			owner.owner.owner.pendingUrl = AppConfig.serverUrl + AppConfig.serverPath
					+ "/" + AppConfig.pagePath + urlpost;
			Bundle bundle = new Bundle();
			bundle.putString("url", owner.owner.owner.pendingUrl);
			Intent intent = new Intent(owner.owner.owner,
					NewBBarActivity.class);
			intent.putExtras(bundle);
			owner.owner.owner.startActivity(intent);
		}
		dialog.dismiss();
	}
}
