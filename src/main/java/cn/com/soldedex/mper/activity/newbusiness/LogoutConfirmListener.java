/*
 * Runs when logout is confirmed: it clears the global session token and active flag, logs out the
 * UserSession singleton and closes the BusinessActivity held by the ShowLogoutDialogListener.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;

class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final ShowLogoutDialogListener clickListener;

    LogoutConfirmListener(ShowLogoutDialogListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MobileBankApplication.sessionToken = "";
        AppConfig.sessionActive = false;
        UserSession.getInstance().logout();
        clickListener.activity.finish();
    }
}
