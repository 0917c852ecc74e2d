package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Exit button handler: the loading dialog is hidden before the activity finishes.
 */
class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final HuiCaiBaoUnLoginActivity activity;

    ExitDialogClickListener(HuiCaiBaoUnLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.hideLoading();
        activity.finish();
    }
}
