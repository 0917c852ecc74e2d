/*
 * Negative-button listener for dialogs built by AlertInfoNoCancelTask: if the JSON holds a
 * non-empty cancle_func, it logs the action and loads that script into the task's web view, then
 * dismisses the dialog either way.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class AlertInfoCancelClick implements DialogInterface.OnClickListener {
    final AlertInfoNoCancelTask task;
    private final JSONObject jo;

    AlertInfoCancelClick(AlertInfoNoCancelTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The log entry is written only when a script is about to run.
        if (jo.has("cancle_func") && !"".equalsIgnoreCase(jo.optString("cancle_func"))) {
            Logger.logInfo("WLTEST", "操作");
            task.jsImpl.webView.loadUrl("javascript:" + jo.optString("cancle_func"));
        }
        dialog.dismiss();
    }
}
