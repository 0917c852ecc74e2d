/*
 * Click handler for the first button of DialogShowTask's dialog: it runs btn1_func from the JSON
 * in the web view (empty if the key is missing), then dismisses the shared jsImpl.alertDialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import org.json.JSONObject;

class Btn1ClickListener implements View.OnClickListener {
    final DialogShowTask task;
    private final JSONObject jo;

    Btn1ClickListener(DialogShowTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(View v) {
        String btn1_func = jo.optString("btn1_func");
        task.jsImpl.webView.loadUrl("javascript:" + btn1_func);
        task.jsImpl.alertDialog.dismiss();
    }
}
