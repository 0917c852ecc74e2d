/*
 * Click handler for the second button of DialogShowTask's dialog: it runs btn2_func from the JSON
 * in the web view (empty if the key is missing), then dismisses the shared jsImpl.alertDialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.view.View;

import org.json.JSONObject;

class Btn2ClickListener implements View.OnClickListener {
    final DialogShowTask task;
    private final JSONObject jo;

    Btn2ClickListener(DialogShowTask task, JSONObject jo) {
        this.task = task;
        this.jo = jo;
    }

    @Override
    public void onClick(View v) {
        String btn2_func = jo.optString("btn2_func");
        task.jsImpl.webView.loadUrl("javascript:" + btn2_func);
        task.jsImpl.alertDialog.dismiss();

    }
}
