/*
 * Hides keyboards, then checks the session. If the user is logged in, it runs the owner's
 * third-party callback at once; otherwise it sends the user to sign in first. The sign-in screen
 * is LockActivity when a gesture lock is enabled for the callback name, and LoginMBankActivityNew
 * otherwise. Both intents carry the same "third_party" marker extra.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.data.GestureDao;

class ThirdPartyLoginStarter implements Runnable {
    final SysClientJsImpl owner;
    private final String callbackName;

    ThirdPartyLoginStarter(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callbackName = str;
    }

    public void run() {
        owner.hideAllKeybord();
        if (!UserSession.getInstance().isLoggedIn()) {
            // Not logged in: gesture lock if one is set, otherwise the login screen
            Intent localIntent;
            if (!GestureDao.getInstance().isLockEnabled(callbackName)) {
                localIntent = new Intent(owner.activity,
                        LoginMBankActivityNew.class);
            } else {
                localIntent = new Intent(owner.activity, LockActivity.class);
            }
            localIntent.putExtra("third_party", "third_party");
            owner.activity.startActivity(localIntent);
        } else {
            owner.doThirdPartyCallBack();
        }
    }
}
