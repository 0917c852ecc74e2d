/*
 * Shows a logout confirmation dialog over BusinessActivity when the bound view is clicked.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;

class ShowLogoutDialogListener implements View.OnClickListener {
    final BusinessActivity activity;

    ShowLogoutDialogListener(BusinessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        // The positive button has the cancel label and no listener, so it only closes the dialog;
        // the negative button has the submit label and logs out through LogoutConfirmListener.
        dialog.setTitle(activity.getResources().getString(R.string.systemMSG))
                .setMessage(activity.getResources().getString(R.string.are_you_shure_login_out))
                .setPositiveButton(activity.getResources().getString(R.string.alert_dialog_cancel), null)
                .setNegativeButton(activity.getResources().getString(R.string.setseedpwd_btn_submit), new LogoutConfirmListener(this));
        AlertDialog alert = dialog.create();
        // A touch outside the dialog does not close it.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }
}
