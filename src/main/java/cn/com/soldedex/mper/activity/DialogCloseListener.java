/*
 * Dialog button listener that finishes the activity held in DialogActivity's activity field,
 * whichever button was pressed.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DialogCloseListener implements DialogInterface.OnClickListener {
    final DialogActivity host;

    DialogCloseListener(DialogActivity dialogActivity) {
        this.host = dialogActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        host.activity.finish();
    }
}
