/*
 * Does, on messageHandler's thread, the work that IcNfcActivity's timer tasks ask for. Code 1
 * re-enables NFC foreground dispatch and code 2 replays the card-in animation.
 */
package cn.com.soldedex.mper.nfc;

import android.os.Handler;
import android.os.Message;

class CardMessageHandler extends Handler {
    final IcNfcActivity activity;

    CardMessageHandler(IcNfcActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
        case 1:
            // Foreground dispatch may only be enabled while the activity is in the foreground,
            // hence the resumed check.
            if (activity.nfcAdapter != null && activity.resumed)
                activity.nfcAdapter.enableForegroundDispatch(activity, activity.pendingIntent,
                        IcNfcActivity.intentFilters, IcNfcActivity.techLists);
            break;

        case 2:
            activity.cardInLayout.startAnimation(activity.cardAnimation);
            break;
        }
        // Runs after every message, whatever its code.
        activity.toastIfNfcDisabled();
    }
}
