/*
 * Dialog button listener bound to one login activity. finish() only schedules the activity to
 * close, so the hideLoading call after it still reaches a live activity.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * Finishes the login activity, then hides its loading dialog.
 */
class LoginFinishClickListener implements DialogInterface.OnClickListener {
    final HuiCaiBaoLoginActivity activity;
    LoginFinishClickListener(HuiCaiBaoLoginActivity loginActivity) {
      activity = loginActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
      activity.finish();
      activity.hideLoading();
    }
}
