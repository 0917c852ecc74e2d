/*
 * Shows a modal confirmation dialog over the reset screen's host parent, with two buttons whose
 * labels the caller chooses. The negative button goes to ResetDeviceClickListener, which is told
 * whether to finish the activity. The positive button goes to OpenUrlClickListener with the given
 * url.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class ResetConfirmDialogTask implements Runnable {
    final NewLockResetActivity activity;
    private final String message;
    private final String negativeText;
    private final String positiveText;
    private final boolean finishOnNegative;
    private final String url;

    ResetConfirmDialogTask(NewLockResetActivity activity, String message, String negativeText, String positiveText,
                           boolean finishOnNegative, String url) {
        this.activity = activity;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.finishOnNegative = finishOnNegative;
        this.url = url;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
        builder.setTitle(R.string.systemMSG);
        builder.setMessage(message);
        builder.setNegativeButton(negativeText, new ResetDeviceClickListener(this, finishOnNegative));
        builder.setPositiveButton(positiveText, new OpenUrlClickListener(this, url));
        AlertDialog dialog = builder.create();
        // Both ways of cancelling are turned off, so the dialog closes only through one of its two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
