/*
 * Runnable that shows a confirm/cancel alert for LockActivity with the given message. The builder
 * lives on the activity, is created lazily with host's parent as context and is then reused, so
 * each run resets its message, title and both buttons before creating a new dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class ShowDialogTask implements Runnable
{

    @Override
    public void run()
    {
        if (activity.dialogBuilder == null)
        {
            activity.dialogBuilder = new AlertDialog.Builder(
                    activity.host.getParent());
        }

        activity.dialogBuilder.setMessage(message);
        activity.dialogBuilder
                .setTitle(R.string.systemMSG);
        activity.dialogBuilder.setPositiveButton(
                R.string.confirm,
                new ResetConfirmListener(this));

        activity.dialogBuilder.setNegativeButton(
                R.string.cancel, new CancelListener(this));

        AlertDialog dialog = activity.dialogBuilder.create();
        dialog.setCanceledOnTouchOutside(false);
        // The dialog ignores back presses and outside touches, so it closes only through one of
        // its two buttons.
        dialog.setCancelable(false);

        dialog.show();
    }

    ShowDialogTask(LockActivity activity1, String mess)
    {
        activity = activity1;
        message = mess;
    }

    final LockActivity activity;
    private final String message;
}
