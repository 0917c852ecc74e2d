/*
 * Posted to the UI thread when a page starts loading; it sends code 1 to the WebViewActivity's
 * handler, which starts the waiting animation.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

class LoadingStartRunnable implements Runnable {
    final WebViewPageClient viewClient;

    LoadingStartRunnable(WebViewPageClient viewClient) {
        this.viewClient = viewClient;
    }

    @Override
    public void run() {
        Message message = new Message();
        message.what = 1;
        viewClient.activity.handler.sendMessage(message);
    }
}
