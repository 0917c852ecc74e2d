/*
 * Shows a non-cancelable session-timeout alert whose single confirm button, through
 * SessionTimeoutClick, navigates away and closes any loading dialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class SessionTimeoutTask implements Runnable {
    final MsgClientJsImpl jsImpl;

    SessionTimeoutTask(MsgClientJsImpl jsImpl) {
        this.jsImpl = jsImpl;
    }

    @Override
    public void run() {
        try {
            // A fresh builder replaces the shared field, so no earlier settings carry over.
            jsImpl.dialogBuilder = new AlertDialog.Builder(jsImpl.window);
            jsImpl.dialogBuilder.setCancelable(false);
            jsImpl.dialogBuilder.setMessage(jsImpl.context.getResources().getString(R.string.session_timeout));
            jsImpl.dialogBuilder.setTitle(jsImpl.context.getResources().getString(R.string.systemMSG));
            // With the negative button cleared and back disabled, confirm is the only way out.
            jsImpl.dialogBuilder.setNegativeButton(null, null);
            jsImpl.dialogBuilder.setPositiveButton(jsImpl.context.getResources().getString(R.string.setseedpwd_btn_submit),
                    new SessionTimeoutClick(this))
                    .create();
            jsImpl.dialogBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
