/*
 * Dialog click handler that closes its dialog and holds the item listener passed to its
 * constructor.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final MyLoveItemClickListener parent;

    DismissDialogListener(MyLoveItemClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any click dismisses.
        dialog.dismiss();
    }

}
