/*
 * Handler that passes messages 1 and 2 to the owner's onNewsLoaded with the same code and ignores
 * every other message.
 */
package cn.com.soldedex.mper.activity;

import android.os.Handler;
import android.os.Message;

class NewMainHandler extends Handler {
    final NewMainActivity owner;

    NewMainHandler(NewMainActivity activity) {
        this.owner = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                this.owner.onNewsLoaded(1);
                return;
            // LoadNewsRunnable posts 2 when loading fails.
            case 2:
                this.owner.onNewsLoaded(2);
                return;
            default:
                return;
        }
    }
}
