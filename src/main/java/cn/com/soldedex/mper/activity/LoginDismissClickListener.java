package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * The close button hides the loading dialog and then dismisses the dialog.
 */
class LoginDismissClickListener implements DialogInterface.OnClickListener {
    final LoginResultHandler  owner;
    LoginDismissClickListener(LoginResultHandler  paramHcbFirstHandler) {
        owner=paramHcbFirstHandler;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        owner.activity.hideLoading();
        paramDialogInterface.dismiss();
    }
}
