/*
 * Positive button of the NFC-off dialog. It opens the system NFC settings screen and dismisses the
 * dialog but leaves the activity open, so onResume checks NFC again on return.
 */
package cn.com.soldedex.mper.nfc;

import android.content.DialogInterface;
import android.content.Intent;

class NfcSettingsDialogListener implements android.content.DialogInterface.OnClickListener {

    final IcNfcActivity activity;

    NfcSettingsDialogListener(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialoginterface, int i) {
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        activity.startActivity(intent);
        dialoginterface.dismiss();
    }
}
