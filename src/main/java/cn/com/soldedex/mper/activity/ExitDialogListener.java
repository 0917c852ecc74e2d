/*
 * Dialog button handler that dismisses the dialog and then has NavigationUtil move the owning
 * model's host to its default destination.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class ExitDialogListener implements DialogInterface.OnClickListener {
    final NewModel owner;

    ExitDialogListener(NewModel newModel) {
        this.owner = newModel;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        NavigationUtil.navigateToDefault(this.owner.host);
    }
}
