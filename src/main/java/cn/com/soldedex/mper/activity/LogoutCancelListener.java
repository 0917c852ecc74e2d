/*
 * Cancel button of the confirmation dialog built by LogoutClickListener; it only dismisses the
 * dialog and leaves the session as it is.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class LogoutCancelListener implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener clickListener;

    LogoutCancelListener(LogoutClickListener logoutclicklistener) {
        super();
        clickListener = logoutclicklistener;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
