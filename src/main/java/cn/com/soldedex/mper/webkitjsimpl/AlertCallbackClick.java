/*
 * Positive-button listener for the alert built by AlertShowTask: a click runs the callback script
 * given at construction in the task's web view as a javascript: URL, and does nothing for a null
 * or empty script.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.DialogInterface;

class AlertCallbackClick implements DialogInterface.OnClickListener {
    final AlertShowTask task;
    private final String js;

    AlertCallbackClick(AlertShowTask task, String js) {
        this.task = task;
        this.js = js;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            if (js == null || "".equals(js)) {
                return;
            }
            task.jsImpl.webView.loadUrl("javascript:" + js);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
