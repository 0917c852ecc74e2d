package cn.com.soldedex.mper.webkitjsimpl;

import android.app.Activity;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;

/**
 * Clears the login state if the session is valid, then asks the page handler (message 0) to open
 * the gesture or password login for the saved phone number.
 */
class SessionResetTask implements Runnable {
    final SysClientJsImpl jsImpl;

    SessionResetTask(SysClientJsImpl jsImpl) {
        this.jsImpl = jsImpl;
    }

    @Override
    public void run() {
        // Token, login flag and session are cleared together so none is left stale.
        if (UserSession.getInstance().isLoggedIn()) {
            MobileBankApplication.sessionToken = "";
            AppConfig.sessionActive = false;
            UserSession.getInstance().logout();
        }
        jsImpl.lastPath = jsImpl.activity.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
                Activity.MODE_PRIVATE).getString("USER_MOBILEPHOEN", "");
        jsImpl.uiHandler.post(new ThreadStartTask(this));
        jsImpl.pageHandler.sendEmptyMessage(0);
    }

}
