/*
 * Confirm listener for the session-timeout alert: it navigates through
 * NavigationUtil.navigateToDefault, then stops and clears the loading animation and dismisses the
 * loading dialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class SessionTimeoutClick implements DialogInterface.OnClickListener {
    final SessionTimeoutTask task;

    SessionTimeoutClick(SessionTimeoutTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        NavigationUtil.navigateToDefault(task.jsImpl.activity);
        // Both must be non-null; if the animation is null, the dialog is not dismissed either.
        if (task.jsImpl.loadingAnimation != null && task.jsImpl.loadingDialog != null) {
            task.jsImpl.loadingAnimation.stop();
            task.jsImpl.loadingAnimation = null;
            task.jsImpl.loadingDialog.dismiss();
        }
    }
}
