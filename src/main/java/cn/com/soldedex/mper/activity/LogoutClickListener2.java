/*
 * Click handler for the logout button. Without a logged-in session it calls the owner's
 * checkLockAndLaunch; otherwise it asks for confirmation in a dialog whose buttons use
 * LogoutConfirmListener3 and LogoutCancelListener3.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.session.UserSession;

class LogoutClickListener2 implements View.OnClickListener {
    final MyLoveActivity owner;

    LogoutClickListener2(MyLoveActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        if (!UserSession.getInstance().isLoggedIn()) {
            owner.checkLockAndLaunch(owner, null);
        } else {
            // The dialog is built on the parent of the owner's host.
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.host.getParent());
            builder.setMessage(R.string.logout_alert).setTitle(R.string.alertMsg).setPositiveButton(R.string.setseedpwd_btn_submit, new LogoutConfirmListener3(this)).setNegativeButton(R.string.alert_dialog_cancel, new LogoutCancelListener3(this));
            AlertDialog alertDialog = builder.create();
            // A tap outside the dialog does not close it.
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }
}
