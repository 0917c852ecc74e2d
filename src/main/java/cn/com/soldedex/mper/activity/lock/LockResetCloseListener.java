/*
 * Click handler for the reset screen's close control. It just finishes the activity and leaves any
 * result set elsewhere unchanged.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

/**
 * 手势密码界面关闭点击监听器
 */
class LockResetCloseListener implements View.OnClickListener {
    final LockResetActivity activity;

    LockResetCloseListener(LockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
