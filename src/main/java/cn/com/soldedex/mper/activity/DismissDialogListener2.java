/*
 * Dialog click handler that closes its dialog and holds the item listener passed to its
 * constructor.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {

    final MyLoveItemClickListener owner;

    DismissDialogListener2(MyLoveItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any click dismisses.
        dialog.dismiss();
    }

}
