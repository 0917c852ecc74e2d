/*
 * Positive-button listener of the session-timeout dialog from BaseActivity2.onRestart. It calls
 * NavigationUtil.navigateToDefault with the host's activity, then dismisses the dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class SessionTimeoutListener2 implements DialogInterface.OnClickListener {
    final BaseActivity2 host;

    SessionTimeoutListener2(BaseActivity2 baseActivity) {
        this.host = baseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // 跳首页
        NavigationUtil.navigateToDefault(host.host);
        dialog.dismiss();
    }
}
