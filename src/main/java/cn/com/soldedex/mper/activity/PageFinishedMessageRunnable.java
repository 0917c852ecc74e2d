/*
 * Sends a message with what set to 1 to the third-party activity's handler8; run on the UI thread
 * when a page starts loading.
 */
package cn.com.soldedex.mper.activity;

import android.os.Message;

class PageFinishedMessageRunnable implements Runnable {

	final ThirdpartyWebViewClient outer;
	
	PageFinishedMessageRunnable(ThirdpartyWebViewClient thirdpartyWebViewClient) {
		outer = thirdpartyWebViewClient;
	}

	@Override
	public void run(){
		Message ms = new Message();
		ms.what = 1;
		outer.activity.handler8.sendMessage(ms);
	}
}
