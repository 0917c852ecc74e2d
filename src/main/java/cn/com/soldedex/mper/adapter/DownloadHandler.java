/*
 * Turns download progress messages into updates on ExchangeRateAdapter's progress dialog. Code 0
 * sets the maximum and shows the dialog, and 1 updates the progress. Code 2 closes the dialog and
 * opens the package installer on the apk in the cache root. Code -1 closes it and toasts the
 * "error" string from the message data. Sizes come from the adapter's shared byte counters.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.com.soldedex.mper.config.AppUtils;

import java.io.File;

class DownloadHandler extends Handler {
	final ExchangeRateAdapter adapter;

	DownloadHandler(ExchangeRateAdapter adapter) {
		this.adapter = adapter;

	}

	@Override
	public void handleMessage(Message msg) {
		// Messages that arrive while the handling thread is interrupted are dropped without
		// touching the dialog.
		if (!Thread.currentThread().isInterrupted()) {
			switch (msg.what) {

			case 0: // 表示开始下载，显示对话框，设置总大小
				// Dividing by 1024 makes the bar count kilobytes. Example: 3,145,728 bytes gives a
				// maximum of 3072, and integer division turns a 1500-byte total into 1.
				adapter.progressDialog.setMax(adapter.totalSize / 1024);
				adapter.progressDialog.show();
				// 设置起始点
				adapter.progressDialog.setProgress(adapter.downloadedSize / 1024);
				break;

			case 1: // 表示正在下载，更新进度条
				adapter.progressDialog.setProgress(adapter.downloadedSize / 1024);
				break;

			case 2: // 下载完毕，删除进度条，提供安装
				adapter.progressDialog.cancel();
				Intent intent = new Intent();
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setAction(Intent.ACTION_VIEW);
				// The file name must be set in apkFileName before code 2 arrives, since it locates
				// the apk under the cache root.
				intent.setDataAndType(Uri.fromFile(new File(AppUtils.getCacheRoot(adapter.activity), adapter.apkFileName)),
						"application/vnd.android.package-archive");
				adapter.activity.startActivity(intent);
				break;

			case -1: // 下载失败
				adapter.progressDialog.cancel();
				Toast.makeText(adapter.activity, msg.getData().getString("error"), Toast.LENGTH_SHORT).show();
				break;
			}
		}
		super.handleMessage(msg);
	}
}
