/*
 * Click handler on a GengDuoActivity view that branches on the UserSession login state. A
 * signed-in user gets a confirmation dialog on the host's parent, whose confirm button runs
 * LogoutConfirmListener and whose cancel button runs LogoutCancelListener. A user who is not
 * signed in goes to checkLockAndLaunch with a null bundle.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;

class LogoutClickListener implements android.view.View.OnClickListener {
    final GengDuoActivity activity;

    LogoutClickListener(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        if (UserSession.getInstance().isLoggedIn()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
            builder.setMessage(R.string.logout_alert).setTitle(R.string.alertMsg).setPositiveButton(R.string.setseedpwd_btn_submit, new LogoutConfirmListener(this)).setNegativeButton(R.string.alert_dialog_cancel, new LogoutCancelListener(this));
            AlertDialog dialog = builder.create();
            // A touch outside the dialog does not close it, so the user must pick one of the two
            // buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            activity.checkLockAndLaunch(activity, null);
        }
    }
}
