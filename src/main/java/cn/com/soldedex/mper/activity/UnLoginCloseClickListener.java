/*
 * Click listener that records a "HuiCaiBaoUnLogin" event through TCAgent for the activity and then
 * finishes it, so the event is logged while the activity is still active.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

class UnLoginCloseClickListener implements View.OnClickListener {

    final HuiCaiBaoUnLoginActivity activity;

    UnLoginCloseClickListener(HuiCaiBaoUnLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        TCAgent.onEvent(activity, "HuiCaiBaoUnLogin");
        activity.finish();
    }
}
