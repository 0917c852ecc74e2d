/*
 * Negative button of IcNfcActivity's NFC-off dialog: finishes the activity, then dismisses the
 * dialog.
 */
package cn.com.soldedex.mper.nfc;

import android.content.DialogInterface;

class ExitDialogListener implements android.content.DialogInterface.OnClickListener {

    final IcNfcActivity activity;

    ExitDialogListener(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        activity.finish();
        dialoginterface.dismiss();
    }
}
