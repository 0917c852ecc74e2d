/*
 * Negative-button handler for the shortcut download prompt; it only dismisses the dialog and does
 * not use owner.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

class ShortcutCancelListener implements DialogInterface.OnClickListener {
    final ShortcutItemClickListener owner;

    ShortcutCancelListener(ShortcutItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
