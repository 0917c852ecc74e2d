/*
 * Handles the only button of the forced-upgrade dialog: like the optional confirm, it sends
 * message 2 after one second to start the download.
 */
package cn.com.soldedex.mper;

import android.content.DialogInterface;
import android.os.Message;

/**
 * 强制升级
 */
class UpdateClickListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	UpdateClickListener(SplashHandler c) {
		this.handler = c;
	}

	/**
	 * 更新
	 */
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Message msg = new Message();
		msg.what = 2;
		this.handler.owner.splashHandler.sendMessageDelayed(msg,
				1000);
	}
}
