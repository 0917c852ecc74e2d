/*
 * Submit handler on the reset screen: it shows loading, runs LockResetNavigator on the thread
 * pool, and makes the main bar visible right away without waiting for that task.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.data.ThreadPoolManager;

class ResetSubmitClickListener implements View.OnClickListener {
    final NewLockResetActivity activity;

    ResetSubmitClickListener(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
        ThreadPoolManager.execute(new LockResetNavigator(activity));
        NewMainActivity.mainBar.setVisibility(View.VISIBLE);
    }
}
