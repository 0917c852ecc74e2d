/*
 * Dialog button handler that closes the dialog whose button was pressed; it also keeps a
 * GengDuoActivity reference passed in at construction.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final GengDuoActivity activity;

    DismissClickListener(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
