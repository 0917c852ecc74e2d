/*
 * Main-thread message handler for GengDuoActivity that switches on message.what. Codes 0 and 3
 * start an ApkDownloadTask on downloadUrl, and 3 also makes progressDialog cancelable. Code 1
 * opens ShareActivity with request code 1, 2 shows the update dialog, 4 installs the APK, and any
 * other code does nothing.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.zshare.ShareActivity;

class GengDuoHandler extends Handler {
    final GengDuoActivity activity;

    GengDuoHandler(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 0:
                (new ApkDownloadTask(activity)).execute(new String[]{activity.downloadUrl});
                return;

            case 1:
                activity.nextIntent = new Intent();
                activity.nextIntent.setClass(activity, ShareActivity.class);
                activity.startActivityDirect(activity.nextIntent, 1);
                return;

            case 2:
                activity.showUpdateDialog();
                return;

            case 3:
                (new ApkDownloadTask(activity)).execute(new String[]{activity.downloadUrl});
                activity.progressDialog.setCancelable(true);
                return;

            case 4:
                activity.installApk();
                break;
        }
    }
}
