package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Dialog button listener that only closes the dialog; the stored owner is never read here.
 */
class DismissDialogListener2 implements android.content.DialogInterface.OnClickListener {
    final MyLoveItemClickListener owner;

    DismissDialogListener2(MyLoveItemClickListener parent) {
        this.owner = parent;
    }

    @Override
    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
