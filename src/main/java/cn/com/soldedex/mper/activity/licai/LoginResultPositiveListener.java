/*
 * Handles the confirming button of the dialog shown after a failed product login. For status "020"
 * or "005" it logs the user out and resets the login buttons. For any other status it builds a
 * page URL from the server settings and the alert's relative URL, and opens it in a
 * NewBBarActivity. In every case it then dismisses the dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.AlertInfo;

class LoginResultPositiveListener implements
		android.content.DialogInterface.OnClickListener {

	final LoginResultRunnable runnable;

	private final String status;

	private final AlertInfo alertInfo;

	LoginResultPositiveListener(LoginResultRunnable runnable, String s,
			AlertInfo alertInfo2) {
		super();
		this.runnable = runnable;
		
		status = s;
		alertInfo = alertInfo2;
	}

	/**
	 * Status "020" and "005" only log out and reset the login buttons. Other statuses open the
	 * alert's URL when it has one.
	 */
	public void onClick(DialogInterface dialog, int which) {

		if ("020".equalsIgnoreCase(status)) {
			// 重新启动定时器
			runnable.thread.activity.logoutAndResetLoginButtons();

		} else if ("005".equalsIgnoreCase(status)) {
			// 重新启动定时器
			runnable.thread.activity.logoutAndResetLoginButtons();

		} else {

			if (alertInfo.getUrl() != null) {
				String returnUrl = alertInfo.getUrl();

				// 重新配置URL
				runnable.thread.activity.productType = new StringBuilder()
						.append(AppConfig.serverUrl)
						.append(AppConfig.serverPath)
						.append("/")
						.append(AppConfig.pagePath)
						.append(returnUrl)
						.toString();
				// 跳转
				Bundle bundle = new Bundle();
				bundle.putString("url", runnable.thread.activity.productType);
				

				Intent mIntent = new Intent(runnable.thread.activity,
						NewBBarActivity.class);
				mIntent.putExtras(bundle);
				runnable.thread.activity.startActivity(mIntent);
			
			}

		}
		dialog.dismiss();

	}
}
