/*
 * Click handler for re-login. It posts LoginRedirectTask to the activity's uiHandler rather than
 * redirecting inside the click callback.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

class LoginClickListener implements View.OnClickListener {
    final LockActivity activity;
    LoginClickListener(LockActivity activity){
        this.activity=activity;
    }
    /**
     * 重新登陆的点击事件
     */
    @Override
    public void onClick(View v) {
        activity.uiHandler.post(new LoginRedirectTask(this));
    }

}
