/*
 * Cancel-button listener for a BBarActivity dialog; its click handler does nothing and only keeps
 * a reference to the activity.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class BBarCancelClickListener implements DialogInterface.OnClickListener {
    final BBarActivity activity;

    BBarCancelClickListener(BBarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
