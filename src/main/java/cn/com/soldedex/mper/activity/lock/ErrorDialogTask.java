/*
 * Builds and shows a system-message dialog for LockActivity. ClearDeviceListener handles the
 * negative button and OpenUrlListener the positive one. The fields carry the texts, the URL to
 * open, and whether a negative press clears the device flag.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class ErrorDialogTask implements Runnable {
    final LockActivity activity;
    private final String message;
    private final String negativeText;
    private final String positiveText;
    private final boolean finishOnNegative;
    private final String url;

    ErrorDialogTask(LockActivity activity, String message, String negativeText, String positiveText, boolean finishOnNegative, String url) {
        this.activity = activity;
        this.message = message;
        this.negativeText = negativeText;
        this.positiveText = positiveText;
        this.finishOnNegative = finishOnNegative;
        this.url = url;
    }

    /**
     * 显示不可取消的系统提示对话框
     */
    @Override
    public void run() {
        // The dialog is built on the host's parent activity, not on LockActivity itself.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
        builder.setTitle(R.string.systemMSG);
        builder.setMessage(message);
        builder.setNegativeButton(negativeText, new ClearDeviceListener(this, finishOnNegative));
        builder.setPositiveButton(positiveText, new OpenUrlListener(this, url));
        AlertDialog dialog = builder.create();
        // Neither back nor an outside tap closes it, so the user must choose one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
