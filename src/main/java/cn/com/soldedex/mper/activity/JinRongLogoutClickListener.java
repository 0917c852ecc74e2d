/*
 * Logout button for the financial screen. An unlogged user goes to checkLockAndLaunch with no
 * bundle. A logged-in user gets a confirmation dialog wired to LogoutConfirmListener2 and
 * LogoutCancelListener2.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;

class JinRongLogoutClickListener implements View.OnClickListener {

	final JinRongActivity activity;

	JinRongLogoutClickListener(JinRongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (!UserSession.getInstance().isLoggedIn()) {
			activity.checkLockAndLaunch(activity, null);
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity.host.getParent()
					);
			builder.setMessage(R.string.logout_alert)
					.setTitle(R.string.alertMsg)
					.setPositiveButton(R.string.setseedpwd_btn_submit,
							new LogoutConfirmListener2(this))
					.setNegativeButton(R.string.alert_dialog_cancel,
							new LogoutCancelListener2(this));
			AlertDialog alert = builder.create();
			// Touches outside are ignored, so the dialog closes through its buttons or a cancel
			// such as the back key.
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}

}
