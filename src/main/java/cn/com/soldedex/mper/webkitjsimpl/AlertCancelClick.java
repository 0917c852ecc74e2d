/*
 * Negative-button listener for dialogs built by AlertInfoTask: it runs the JSON's cancle_func
 * script in the task's web view when that key holds a non-empty value, then dismisses the dialog
 * in every case.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

import org.json.JSONObject;

class AlertCancelClick implements DialogInterface.OnClickListener {
    final AlertInfoTask task;
    private final JSONObject jo;

    AlertCancelClick(AlertInfoTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (jo.has("cancle_func") && !"".equalsIgnoreCase(jo.optString("cancle_func"))) {
            task.jsImpl.webView.loadUrl("javascript:" + jo.optString("cancle_func"));
        }
        dialog.dismiss();
    }
}
