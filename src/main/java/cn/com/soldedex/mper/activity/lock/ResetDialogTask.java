/*
 * Shows a server alert on the reset screen, built from an AlertInfo, and marks that alert as shown
 * before displaying it.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

// 显示对话框
class ResetDialogTask implements Runnable {
    final NewLockResetActivity activity;
    private final AlertInfo info;

    ResetDialogTask(NewLockResetActivity activity, AlertInfo info) {
        this.activity = activity;
        this.info = info;
    }

    @Override
    public void run() {
        // The mark is set before the dialog is built, so the alert already counts as shown if
        // building it fails.
        info.markShown();
        String title = info.getTitle();
        String message = info.getMessage();
        String cancelButton = info.getBtnLeft();
        String confirmButton = info.getBtnRight();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
        builder.setMessage(message)
                .setTitle(title)
                .setPositiveButton(confirmButton, new ResetDialogActionListener(this, info));

        // The cancel button is added only when btnLeft is non-null, while the confirm button is
        // always added, even with a null label.
        if (cancelButton != null) {
            builder.setNegativeButton(cancelButton, new ResetDialogDismissListener(this));
        }

        AlertDialog dialog = builder.create();
        // Touches outside do not close the dialog, but the back key still can, because cancelable
        // is left at its default.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
