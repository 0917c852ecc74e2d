/*
 * Handler for WebViewActivity's loading indicator. Code 1 starts the animation, code 2 stops it
 * and closes the loading dialog, and any other code does nothing.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {
    final WebViewActivity activity;

    WebViewHandler(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1: // 启动等待框
                // The null check stops repeated start messages from restarting the animation;
                // loadingLayout's background must be an AnimationDrawable for the cast to work.
                if (activity.loadingAnimation == null) {
                    activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout
                            .getBackground();
                    activity.loadingAnimation.start();
                }
                break;
            case 2: // 关闭等待框
                if (activity.loadingAnimation != null) {
                    activity.loadingAnimation.stop();// 停止等待狂动画
                    activity.loadingAnimation = null;
                }
                // The dialog is dismissed even when no animation was ever started.
                activity.loadingDialog.dismiss();
                break;
        }
    }
}
