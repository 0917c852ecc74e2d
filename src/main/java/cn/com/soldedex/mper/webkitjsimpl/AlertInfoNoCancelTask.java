/*
 * Builds and shows a non-cancelable alert from a JSON string on the owner's window: msg and title
 * set the text, and the ok_btn and cancle_btn flags add buttons whose listeners run ok_func or
 * cancle_func in the web view. The builder is stored in the shared jsImpl.dialogBuilder field and
 * replaces any earlier one.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class AlertInfoNoCancelTask implements Runnable {
    final MsgClientJsImpl jsImpl;
    private final String json;

    AlertInfoNoCancelTask(MsgClientJsImpl jsImpl, String json) {
        this.jsImpl = jsImpl;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jo = new JSONObject(json);

            // A fresh builder starts from default settings, so nothing set for an earlier dialog
            // carries over.
            jsImpl.dialogBuilder = new AlertDialog.Builder(jsImpl.window);
            jsImpl.dialogBuilder.setMessage(jo.optString("msg"));
            jsImpl.dialogBuilder.setTitle(jo.optString("title"));
            // Each button is added only when its flag exists and is true; with neither flag the
            // dialog has no buttons, and the back key does not close it.
            if (jo.has("ok_btn") && jo.optBoolean("ok_btn")) {
                jsImpl.dialogBuilder.setPositiveButton(jo.optString("ok_text"), new AlertInfoOkClick(this, jo));
            }
            if (jo.has("cancle_btn") && jo.optBoolean("cancle_btn")) {
                jsImpl.dialogBuilder.setNegativeButton(jo.optString("cancle_text"), new AlertInfoCancelClick(this, jo));

            }
            // Nothing is shown while the activity is finishing, but the builder stays stored.
            if (!jsImpl.activity.isFinishing()) {
                jsImpl.dialogBuilder.setCancelable(false);
                AlertDialog dialog = jsImpl.dialogBuilder.create();
                dialog.show();
            }

        } catch (Exception e) {
            // A JSON parse failure is logged and no dialog is built.
            Logger.logInfo("setAlertInfo-Exception", e.toString());
        }

    }
}
