/*
 * Positive-button handler for the logout confirmation; it reaches the activity through the click
 * listener that built the dialog and passes that activity to NavigationUtil.logoutAndNavigate.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class LogoutConfirmListener3 implements DialogInterface.OnClickListener {
    final LogoutClickListener2 owner;

    LogoutConfirmListener3(LogoutClickListener2 parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        NavigationUtil.logoutAndNavigate(owner.owner);
    }
}
