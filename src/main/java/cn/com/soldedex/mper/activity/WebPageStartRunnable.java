/*
 * Shows JiaYouKaActivity's loading dialog, then sends a new message with what 1 to the activity's
 * handler6. The dialog must already exist when this runs.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

/**
 * 页面开始加载
 * @see JiaYouKaWebViewClient
 */
class WebPageStartRunnable implements Runnable {

	final JiaYouKaWebViewClient outer;

	WebPageStartRunnable(JiaYouKaWebViewClient outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		outer.activity.loadingDialog.show();
		Message msg = new Message();
		// 启动加载动画效果
		msg.what = 1;
		outer.activity.handler6.sendMessage(msg);
	}
}
