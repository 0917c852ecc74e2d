package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Retry button handler: it only hides the owner's loading dialog and leaves the dialog to close
 * itself.
 */
class RetryDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final UnLoginResultHandler owner;

    RetryDialogClickListener(UnLoginResultHandler unLoginResultHandler) {
        owner = unLoginResultHandler;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        owner.activity.hideLoading();
    }
}
