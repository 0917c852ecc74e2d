/*
 * Handles the confirm button of the optional-upgrade dialog by sending message 2 after one second,
 * which starts the download task.
 */
package cn.com.soldedex.mper;

import android.content.DialogInterface;
import android.os.Message;

/**
 * 建议并开始下载新版本
 */
class DownloadClickListener implements DialogInterface.OnClickListener {
	final SplashHandler handler;

	DownloadClickListener(SplashHandler c) {
		this.handler = c;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 升級
		Message msg = new Message();
		msg.what = 2;
		this.handler.owner.splashHandler.sendMessageDelayed(msg, 1000);

	}
}
