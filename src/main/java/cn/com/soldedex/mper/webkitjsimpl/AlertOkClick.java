/*
 * Positive-button listener for dialogs built by AlertInfoTask: it loads a non-empty ok_func from
 * the JSON into the task's web view as a javascript: URL, then dismisses the dialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

import org.json.JSONObject;

class AlertOkClick implements DialogInterface.OnClickListener {
    final AlertInfoTask task;
    private final JSONObject jo;

    AlertOkClick(AlertInfoTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (jo.has("ok_func") && !"".equalsIgnoreCase(jo.optString("ok_func"))) {
            task.jsImpl.webView.loadUrl("javascript:" + jo.optString("ok_func"));
        }
        dialog.dismiss();
    }
}
