/*
 * Posts message 1 to ShareActivity.handleMessage through UIHandler after a 100 ms delay.
 */
package cn.com.soldedex.mper.zshare;

import cn.sharesdk.framework.utils.UIHandler;

class DelayedMessageThread extends Thread {
	
	final ShareActivity activity;

	DelayedMessageThread(ShareActivity activity) {
		this.activity = activity;
	}

	public void run() {
		UIHandler.sendEmptyMessageDelayed(1, 100, activity);
	}

}
