package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

/**
 * Shows a single-button alert with the given message and runs callbackJs when it is confirmed.
 */
class AlertShowTask implements Runnable {
    final MsgClientJsImpl jsImpl;
    private final String message;
    private final String callbackJs;

    AlertShowTask(MsgClientJsImpl jsImpl, String message, String callbackJs) {
        this.jsImpl = jsImpl;
        this.message = message;
        this.callbackJs = callbackJs;
    }

    @Override
    public void run() {
        try {
            // The shared builder is reused, so settings left by an earlier dialog, such as a
            // cancelable flag, carry over; any earlier negative button is cleared here.
            jsImpl.dialogBuilder.setNegativeButton(null, null);
            jsImpl.dialogBuilder.setMessage(message);
            jsImpl.dialogBuilder.setTitle(jsImpl.context.getResources()
                    .getString(R.string.alertMsg));
            jsImpl.dialogBuilder.setPositiveButton(
                    jsImpl.context.getResources().getString(
                            R.string.setseedpwd_btn_submit),
                    new AlertCallbackClick(this, callbackJs));
            AlertDialog dialog = jsImpl.dialogBuilder.create();
            // Touching outside does not close it; the back key still can.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
