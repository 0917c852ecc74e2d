/*
 * Negative-button handler for the alert that ShowDialogTask builds; a click does nothing beyond
 * the dialog's own dismissal, and the task is only stored.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class CancelListener
        implements android.content.DialogInterface.OnClickListener
{

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }

    CancelListener(ShowDialogTask task1)
    {
        task = task1;
    }

    final ShowDialogTask task;
}
