package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Hides the loading dialog. The button itself closes the dialog.
 */
class UnLoginDismissClickListener  implements DialogInterface.OnClickListener {
    final UnLoginResultHandler  owner;
    UnLoginDismissClickListener(UnLoginResultHandler  paramHcbFirstHandler) {
        owner=paramHcbFirstHandler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.activity.hideLoading();
    }
}
