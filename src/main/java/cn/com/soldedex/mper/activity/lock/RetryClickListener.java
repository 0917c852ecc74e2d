/*
 * View click handler that posts RetryDialogTask to the activity's mainHandler, where the re-login
 * prompt is built.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LockActivity activity;
    RetryClickListener(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void onClick(View v) {
        activity.mainHandler.post(new RetryDialogTask(this));
    }

}
