/*
 * Sends a password and its length to the JavaScript function named by owner.lockCallback, then
 * logs the call with the password masked.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class PwdValueUpdater implements Runnable {

    final SysClientJsImpl owner;
    private final String password;
    private final int pwdLength;

    PwdValueUpdater(SysClientJsImpl sysClientJsImpl, String str, int i) {
        owner = sysClientJsImpl;
        password = str;
        pwdLength = i;
    }

    public void run() {
        // The password becomes a double-quoted escaped literal, while the length is wrapped in
        // single quotes, so a length of 6 reaches the page as the string '6'.
        owner.webView.loadUrl("javascript:" + owner.lockCallback + "("
                + JSONObject.quote(String.valueOf(password)) + ",'" + pwdLength + "')");
        Logger.logInfo("updatePwdValue ", "end:  " + "***" + ",pwdLength:" + this.pwdLength);
    }
}
