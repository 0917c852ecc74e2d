/*
 * Handles the skip button of the optional-upgrade dialog by sending message 6 at once, which moves
 * on to the market fetch.
 */
package cn.com.soldedex.mper;

import android.content.DialogInterface;
import android.os.Message;

/**
 * 跳过升级
 */
class SkipClickListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	SkipClickListener(SplashHandler c) {
		this.handler = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 跳过，活动
		Message msg = new Message();
		msg.what = 6;
		this.handler.owner.splashHandler.sendMessageDelayed(msg, 0);
	}
}
