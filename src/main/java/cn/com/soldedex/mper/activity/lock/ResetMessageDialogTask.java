/*
 * Shows a system message dialog with one button on the reset screen, parented on the host's parent
 * activity. The caller's listener is attached to that confirm button, so the caller decides what
 * happens next. With a null listener the button only closes the dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.com.soldedex.mper.R;

class ResetMessageDialogTask implements Runnable {
    final NewLockResetActivity activity;
    private final String message;
    private final DialogInterface.OnClickListener listener;

    ResetMessageDialogTask(NewLockResetActivity activity, String message, DialogInterface.OnClickListener listener) {
        this.activity = activity;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public void run() {
        new AlertDialog.Builder(activity.host.getParent())
                .setTitle(activity.getResources().getString(R.string.systemMSG))
                .setMessage(message)
                .setNegativeButton(activity.getResources().getString(R.string.setseedpwd_btn_submit), listener)
                .show();
    }
}
