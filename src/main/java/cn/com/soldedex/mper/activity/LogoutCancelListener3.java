/*
 * Negative-button handler for the logout confirmation dialog; it only dismisses the dialog and
 * leaves the session as it was.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class LogoutCancelListener3 implements DialogInterface.OnClickListener {
    final LogoutClickListener2 owner;

    LogoutCancelListener3(LogoutClickListener2 parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
