/*
 * Runs on the UI thread when a WapActivity page starts loading. It shows the loading dialog first,
 * then sends message code 1 to the activity's handler9.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

class PageStartedRunnable implements Runnable {
    final WapWebViewClient viewClient;

    PageStartedRunnable(WapWebViewClient viewClient) {
        this.viewClient = viewClient;
    }

    @Override
    public void run() {
        viewClient.activity.loadingDialog.show();
        Message message = new Message();
        message.what = 1;
        viewClient.activity.handler9.sendMessage(message);
    }
}
