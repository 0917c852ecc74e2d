/*
 * Handler for the optional cancel button of a server alert on the reset screen; it only dismisses
 * the dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class ResetDialogDismissListener implements DialogInterface.OnClickListener {
    final ResetDialogTask task;

    ResetDialogDismissListener(ResetDialogTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
