/*
 * Handles the logout control on the ShengHuoActivity screen. A user who is not logged in is sent
 * through checkLockAndLaunch instead. A logged-in user gets a confirmation alert: its positive
 * button goes to the default screen and its negative button only dismisses it.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;

/**
 * 注销点击监听器
 */
class LogoutClickListener3 implements View.OnClickListener
{

	final ShengHuoActivity activity;
    LogoutClickListener3(ShengHuoActivity activity)
	{
		super();
		this.activity  = activity;
	}

	public void onClick(View v)
	{
		if (!UserSession.getInstance().isLoggedIn())
		{
			activity.checkLockAndLaunch(activity, null);
		}
		else
		{
			AlertDialog.Builder lAlertDialogBuilder = new AlertDialog.Builder(activity.host.getParent());
			lAlertDialogBuilder.setMessage(R.string.logout_alert)
					.setTitle(R.string.alertMsg)
					.setPositiveButton(R.string.setseedpwd_btn_submit, new ConfirmLogoutListener(this))
					.setNegativeButton(R.string.alert_dialog_cancel, new CancelDialogListener(this));
			AlertDialog alert = lAlertDialogBuilder.create();
			// Touching outside the alert does not cancel it, so the user has to choose one of the
			// two buttons.
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}
}
