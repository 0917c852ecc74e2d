/*
 * Dialog button listener whose only action, for any button pressed, is to dismiss the clicked
 * dialog.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class EnclosedDismissListenerB implements DialogInterface.OnClickListener {
    final BuyInfoEnclosed activity;

    EnclosedDismissListenerB(BuyInfoEnclosed activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
