/*
 * Dialog button listener bound to the NewBBarActivity that creates it, which it keeps in owner.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class MessageConfirmListener implements DialogInterface.OnClickListener {
    final NewBBarActivity owner;

    MessageConfirmListener(NewBBarActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int pos) {
    }
}
