/*
 * View click handler that only closes LockActivity; it starts no other page and touches no
 * session.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final LockActivity activity;
    FinishClickListener(LockActivity activity){
        this.activity=activity;
    }
    /**
     * 关闭锁屏页面
     * @param v
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
