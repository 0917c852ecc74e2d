/*
 * Downloads a file over HTTP GET on an AsyncTask background thread, writes it to the file the
 * activity builds from the URL, and reports progress in kilobytes to the activity's progress
 * dialog. onPreExecute shows the dialog, doInBackground passes the URL to downloadFile, and each
 * publishProgress call arrives in onProgressUpdate, which forwards it to updateProgress on the UI
 * thread. State is shared through the activity's pendingCount, progressDialog, apkFile and handler
 * fields. On success, message 4 is posted to the handler; on failure, apkFile is cleared and the
 * dialog is dismissed.
 */
package cn.com.soldedex.mper.activity;

import android.os.AsyncTask;
import android.os.Message;

import cn.com.soldedex.mper.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class ApkDownloadTask extends AsyncTask {
    /**
     * The activity whose fields this task reads and writes for the whole download.
     */
    final GengDuoActivity activity;

    ApkDownloadTask(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    protected File downloadFile(String... args) {
        try {
            URL url = new URL(args[0]);
            HttpURLConnection httpurlconnection = (HttpURLConnection) url.openConnection();
            int count;
            httpurlconnection.setRequestMethod("GET");
            httpurlconnection.setConnectTimeout(5000);
            // sizes and progress are counted in kilobytes
            activity.pendingCount = httpurlconnection.getContentLength() / 1000;
            // Integer division, so a 2,500,000-byte body gives a maximum of 2500, and an unknown
            // length of -1 gives 0.
            activity.progressDialog.setMax(activity.pendingCount);
            if (httpurlconnection.getResponseCode() == 200) {
                InputStream inputstream = httpurlconnection.getInputStream();
                if (inputstream != null) {
                    activity.apkFile = activity.buildApkFile(args[0]);
                    FileOutputStream fileoutputstream = new FileOutputStream(activity.apkFile);
                    byte buffer[] = new byte[1024];
                    long total = 0L;
                    do {
                        count = inputstream.read(buffer);
                        if (count == -1)
                            break;
                        long newTotal = count + total;
                        // The running total is converted, not the chunk size, so after three full
                        // 1024-byte reads, 3072 bytes give 3.
                        int kb = (int) newTotal / 1000;
                        publishProgress(new Integer[]{Integer.valueOf(kb)});
                        fileoutputstream.write(buffer, 0, count);
                        total = newTotal;
                    } while (true);
                    fileoutputstream.close();
                    fileoutputstream.flush();
                }
                inputstream.close();
            } else {
                // Any status other than 200 is thrown so that the catch below takes the failure
                // path.
                throw new IOException("HTTP " + httpurlconnection.getResponseCode());
            }
            Message message = new Message();
            message.what = 4;
            activity.handler.sendMessage(message);
            Logger.logInfo("GengDuoActivity", "下载完成");
        } catch (Exception e) {
            Logger.logInfo("GengDuoActivity", "下载失败: " + e);
            activity.apkFile = null;
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        }
        // This is null after any failure, because the catch clears apkFile.
        return activity.apkFile;
    }

    protected void updateProgress(Integer... integers) {
        super.onProgressUpdate(integers);
        activity.showDownloadProgressDialog();
        activity.progressDialog.setProgress(integers[0].intValue());
    }

    protected Object doInBackground(Object... params) {
        // The URL must be the first argument passed to execute.
        return downloadFile((String[])params);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        activity.showDownloadProgressDialog();
    }

    protected void onProgressUpdate(Object... params) {
        // Runs on the UI thread; updateProgress calls showDownloadProgressDialog before each
        // setProgress.
        updateProgress((Integer[])params);
    }
}
