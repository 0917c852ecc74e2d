/*
 * Timer task scheduled when the NFC-off dialog shows; like NfcPollTask, it sends message code 1 to
 * messageHandler on each tick.
 */
package cn.com.soldedex.mper.nfc;

import android.os.Message;

import java.util.TimerTask;

class NfcDialogPollTask extends TimerTask {

    final IcNfcActivity activity;

    NfcDialogPollTask(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = new Message();
        message.what = 1;
        activity.messageHandler.sendMessage(message);
    }
}
