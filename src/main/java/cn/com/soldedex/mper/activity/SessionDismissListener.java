/*
 * Button handler for the session-timeout dialog that only dismisses it; the receiver has already
 * reset the activity groups.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class SessionDismissListener implements DialogInterface.OnClickListener {
    final SessionTimeoutReceiver owner;

    SessionDismissListener(SessionTimeoutReceiver receiver) {
        owner = receiver;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
        dialog.dismiss();
    }
}
