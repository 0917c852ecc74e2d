/*
 * Broadcast receiver that hides the main activity's static badge view and clears the reference, so
 * later receipts do nothing until a new badge is set.
 */
package cn.com.soldedex.mper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ResetReceiver extends BroadcastReceiver {
    final NewMainActivity owner;

    ResetReceiver(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NewMainActivity.badgeView != null) {
            NewMainActivity.badgeView.hide();
            NewMainActivity.badgeView = null;
        }
    }
}
