/*
 * Positive-button listener for dialogs built by AlertInfoNoCancelTask: if the JSON holds a
 * non-empty ok_func, that script is loaded into the task's web view as a javascript: URL, and the
 * dialog is then dismissed either way.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

import org.json.JSONObject;

class AlertInfoOkClick implements DialogInterface.OnClickListener {
    final AlertInfoNoCancelTask task;
    private final JSONObject jo;

    AlertInfoOkClick(AlertInfoNoCancelTask task, JSONObject jo) {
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
