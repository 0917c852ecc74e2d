/*
 * Button handler for the message dialog shown through ShowMessageRunnable. The user is sent to the
 * default screen, with an analytics event recorded through TCAgent, only when the activity's error
 * code is "020" or "005" or the message body contains the session-timeout text. In every other
 * case the click does nothing here.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import com.tendcloud.tenddata.TCAgent;

import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.util.Logger;

/**
 * 会话超时的监听器
 */
class SessionTimeoutListener implements DialogInterface.OnClickListener {
    final ShowMessageRunnable owner;
    private final String mbody;

    SessionTimeoutListener(ShowMessageRunnable owner, String body) {
        super();
        this.owner = owner;
        mbody = body;
    }

    @Override
    public void onClick(DialogInterface arg0, int arg1) {
        // mbody must be non-null, because contains is called on it whenever the error code does
        // not match.
        if ((owner.owner.errorText != null && ("020".equals(owner.owner.errorText) || "005".equals(owner.owner.errorText))) || mbody.contains("会话超时")) {
            TCAgent.onEvent(owner.owner, "弹出对话框", "会话超时");
            NavigationUtil.navigateToDefault(owner.owner);
            Logger.logError("anl", "会话超时的状态----------------------");
        }
    }
}
