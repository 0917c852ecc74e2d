/*
 * Builds and shows an alert from a JSON string: msg and title set the text, and the ok_btn and
 * cancle_btn flags add buttons wired to AlertOkClick and AlertCancelClick, which run ok_func or
 * cancle_func in the web view. Unlike AlertInfoNoCancelTask, it leaves the dialog cancelable.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.AlertDialog;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class AlertInfoTask implements Runnable {
    final MsgClientJsImpl jsImpl;
    private final String json;

    AlertInfoTask(MsgClientJsImpl jsImpl, String json) {
        this.jsImpl = jsImpl;
        this.json = json;
    }

    @Override
    public void run() {
        try {
            JSONObject jo = new JSONObject(json);
            // The new builder replaces the shared jsImpl.dialogBuilder, so other code that later
            // reads that field gets this dialog's settings.
            jsImpl.dialogBuilder = new AlertDialog.Builder(jsImpl.window);
            jsImpl.dialogBuilder.setMessage(jo.optString("msg"));
            jsImpl.dialogBuilder.setTitle(jo.optString("title"));
            if (jo.has("ok_btn") && jo.optBoolean("ok_btn")) {
                jsImpl.dialogBuilder.setPositiveButton(jo.optString("ok_text"), new AlertOkClick(this, jo));
            }
            if (jo.has("cancle_btn") && jo.optBoolean("cancle_btn")) {
                jsImpl.dialogBuilder.setNegativeButton(jo.optString("cancle_text"), new AlertCancelClick(this, jo));

            }
            // Skipped while the activity is finishing.
            if (!jsImpl.activity.isFinishing()) {
                AlertDialog dialog = jsImpl.dialogBuilder.create();
                dialog.show();
            }

        } catch (Exception e) {
            // A parse failure is logged, and no dialog appears.
            Logger.logInfo("setAlertInfo-Exception", e.toString());
        }

    }
}
