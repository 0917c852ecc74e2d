/*
 * Dialog button listener that, whichever button is pressed, only dismisses the dialog it was
 * attached to.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class EnclosedDismissListenerC implements DialogInterface.OnClickListener {
    final BuyInfoEnclosed activity;

    EnclosedDismissListenerC(BuyInfoEnclosed buyInfoEnclosed) {
        this.activity = buyInfoEnclosed;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
