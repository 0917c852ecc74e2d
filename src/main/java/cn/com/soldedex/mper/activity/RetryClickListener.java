/*
 * On click, sends message 0 to GengDuoActivity's handler with a one-second delay; GengDuoHandler
 * then runs a new ApkDownloadTask for downloadUrl.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.os.Message;

class RetryClickListener implements android.content.DialogInterface.OnClickListener {
    final GengDuoActivity activity;

    RetryClickListener(GengDuoActivity activity) {
        super();
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        Message message = new Message();
        message.what = 0;
        activity.handler.sendMessageDelayed(message, 1000L);
    }
}
