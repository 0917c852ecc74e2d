package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Exit button handler: the timer is cancelled before finish so it cannot fire on a finished
 * activity.
 */
class ExitDialogClickListener implements android.content.DialogInterface.OnClickListener {

    final HuiCaiBaoUnLoginActivity activity;

    ExitDialogClickListener(HuiCaiBaoUnLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.cancelExitTimer();
        activity.finish();
    }
}
