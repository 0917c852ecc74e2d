/*
 * Negative-button handler for the download prompt in MenuItemClickListener; it only dismisses the
 * dialog, and owner is not used.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.content.DialogInterface;

class MenuCancelListener implements DialogInterface.OnClickListener {
    final MenuItemClickListener owner;

    MenuCancelListener(MenuItemClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
