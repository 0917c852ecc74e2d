/*
 * Dialog button listener whose only action, whichever button was pressed, is to dismiss the
 * clicked dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class EnclosedDismissListenerA implements DialogInterface.OnClickListener {
    final BuyInfoEnclosed activity;

    EnclosedDismissListenerA(BuyInfoEnclosed activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
