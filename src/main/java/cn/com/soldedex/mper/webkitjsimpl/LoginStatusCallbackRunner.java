/*
 * Logs a debug line, then calls the JavaScript function named at construction with
 * owner.loginStatus. Whatever type loginStatus has, the page receives its String.valueOf form as a
 * quoted string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.log.Logger;

import org.json.JSONObject;

class LoginStatusCallbackRunner implements Runnable {

    final SysClientJsImpl owner;
    private final String callbackName;

    LoginStatusCallbackRunner(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callbackName = str;
    }

    public void run() {
        Logger.debug("WLTEST", "getLoginStatus");
        owner.webView.loadUrl("javascript:" + callbackName + "("
                + JSONObject.quote(String.valueOf(owner.loginStatus)) + ")");
    }
}
