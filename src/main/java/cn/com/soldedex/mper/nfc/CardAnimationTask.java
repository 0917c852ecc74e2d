/*
 * Timer task that sends message code 2 to IcNfcActivity's messageHandler on each tick; the handler
 * then replays the card-in animation on its own thread.
 */
package cn.com.soldedex.mper.nfc;

import android.os.Message;

import java.util.TimerTask;

class CardAnimationTask extends TimerTask {

    final IcNfcActivity activity;

    CardAnimationTask(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void run() {
        Message message = new Message();
        message.what = 2;
        activity.messageHandler.sendMessage(message);
    }
}
