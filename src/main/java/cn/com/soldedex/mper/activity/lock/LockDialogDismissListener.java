/*
 * Dialog button handler used with the lock dialog that only dismisses the dialog it is attached
 * to; the stored activity goes unused.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class LockDialogDismissListener implements DialogInterface.OnClickListener {
    final LockDialogActivity activity;

    LockDialogDismissListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
