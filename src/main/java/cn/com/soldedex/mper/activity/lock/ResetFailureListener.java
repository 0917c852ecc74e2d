/*
 * Confirm handler for the failed gesture setup dialog that shows the server's MSG; it sends the
 * user to the default screen from the reset activity.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class ResetFailureListener implements DialogInterface.OnClickListener {
    final ResetLockHandler handler;

    ResetFailureListener(ResetLockHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        NavigationUtil.navigateToDefault(handler.activity.activity);
    }
}
