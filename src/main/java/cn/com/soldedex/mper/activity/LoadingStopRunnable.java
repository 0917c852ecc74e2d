/*
 * Posted to the UI thread when a page finishes loading; it sends code 2 so the activity's handler
 * stops the animation and closes the loading dialog.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

class LoadingStopRunnable implements Runnable {
    final WebViewPageClient viewClient;

    LoadingStopRunnable(WebViewPageClient viewClient) {
        this.viewClient = viewClient;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 2;
        viewClient.activity.handler.sendMessage(message);
    }
}
