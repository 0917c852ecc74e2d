/*
 * Confirm handler for the generic gesture setup failure dialog. Like ResetFailureListener, it
 * navigates to the default screen from the reset activity.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class ResetFailureRetryListener implements DialogInterface.OnClickListener {
    final ResetLockHandler handler;

    ResetFailureRetryListener(ResetLockHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        NavigationUtil.navigateToDefault(handler.activity.activity);
    }
}
