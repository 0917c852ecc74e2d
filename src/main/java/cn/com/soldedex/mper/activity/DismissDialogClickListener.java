/*
 * Dialog button listener that dismisses whichever dialog was clicked, whatever button was pressed.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final HuiCaiLiCaiActivity activity;

    DismissDialogClickListener(HuiCaiLiCaiActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
