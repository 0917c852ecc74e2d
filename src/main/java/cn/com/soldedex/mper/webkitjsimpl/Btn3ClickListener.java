/*
 * Click handler for the third button of DialogShowTask's dialog: it runs btn3_func from the JSON
 * in the web view (empty if the key is missing), then dismisses the shared jsImpl.alertDialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import org.json.JSONObject;

class Btn3ClickListener implements View.OnClickListener {
    final DialogShowTask task;
    private final JSONObject jo;

    Btn3ClickListener(DialogShowTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(View v) {
        String btn3_func = jo.optString("btn3_func");
        task.jsImpl.webView.loadUrl("javascript:" + btn3_func);
        task.jsImpl.alertDialog.dismiss();

    }
}
