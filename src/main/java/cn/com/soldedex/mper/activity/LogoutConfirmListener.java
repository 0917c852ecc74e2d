/*
 * Confirm button of the dialog shown by LogoutClickListener; it reaches the GengDuoActivity
 * through that listener and passes it to NavigationUtil.navigateToDefault.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class LogoutConfirmListener implements android.content.DialogInterface.OnClickListener {
    final LogoutClickListener clickListener;

    LogoutConfirmListener(LogoutClickListener logoutclicklistener) {
        super();
        clickListener = logoutclicklistener;
    }

    public void onClick(DialogInterface dialog, int which) {
        NavigationUtil.navigateToDefault(clickListener.activity);
    }
}
