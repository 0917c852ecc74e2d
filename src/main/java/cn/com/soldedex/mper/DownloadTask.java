/*
 * Downloads the file at the URL passed as the first parameter into a cache file obtained from
 * Splash, on AsyncTask's background thread. Progress goes to Splash's progress dialog in units of
 * 1000 bytes. On success it posts message 4 to Splash's handler after 500 ms; on failure it clears
 * Splash's apkFile and dismisses the dialog.
 */
package cn.com.soldedex.mper;

import android.os.AsyncTask;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import cn.com.soldedex.mper.util.Logger;

class DownloadTask extends AsyncTask<String, Integer, File>{

	final Splash splash;
	DownloadTask(Splash pSp){
		splash=pSp;
	}
	protected File downloadApk(String... params) {
		
		try {
			URL myURL = new URL(params[0]);
			HttpURLConnection connection = (HttpURLConnection) myURL.openConnection();
			connection.setRequestMethod("GET");
			connection.setConnectTimeout(5000);
			int state = connection.getContentLength();
			// Both the maximum and the progress are in units of 1000 bytes, so a 2,500,000-byte
			// response gives a maximum of 2500.
			splash.state = state / 1000;
			splash.progressDialog.setMax(splash.state);
			if (connection.getResponseCode() == 200) {
				InputStream instream = connection.getInputStream();
				if (instream != null) {
					splash.apkFile = splash.getCacheFile(params[0]);
					FileOutputStream outstream = new FileOutputStream(splash.apkFile);
					byte[] buffer = new byte[1024];
					int len;
					long total = 0;
					while ((len = instream.read(buffer)) != -1) {
						total += len;
						// The running byte total is reported in the same units as the dialog
						// maximum.
						this.publishProgress((int) total / 1000);
						outstream.write(buffer, 0, len);
					}
					outstream.close();
					outstream.flush();
				}
				instream.close();
			} else {
				throw new IOException("HTTP " + connection.getResponseCode());
			}
			Message msg = new Message();
			msg.what = 4;// 下载结束
			splash.splashHandler.sendMessageDelayed(msg, 500);
			Logger.logInfo("GengDuoActivity", "下载完成");
		} catch (Exception e) {
			Logger.logInfo("GengDuoActivity", "下载失败: " + e);
			splash.apkFile = null;
			if (splash.progressDialog != null) {
				splash.progressDialog.dismiss();
			}
		}
		// This is null whenever an exception was caught above.
		return splash.apkFile;
	}

	protected void updateProgress(Integer... values) {
		super.onProgressUpdate(values);
		splash.showDownloadDialog();
		splash.progressDialog.setProgress((int) values[0]);
	}

	@Override
	protected File doInBackground(String... params) {
		return downloadApk(params);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		splash.showDownloadDialog();

	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		// AsyncTask calls this on the UI thread.
		updateProgress(progress);
	}
	
}
