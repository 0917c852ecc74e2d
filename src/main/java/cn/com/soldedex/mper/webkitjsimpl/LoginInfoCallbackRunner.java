/*
 * Calls the JavaScript function named by owner.loginInfo with two quoted string arguments, the
 * account number first and then the masked account. Null values arrive as "null".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class LoginInfoCallbackRunner implements Runnable {

    final SysClientJsImpl owner;

    LoginInfoCallbackRunner(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        owner.webView.loadUrl("javascript:" + owner.loginInfo + "("
                + JSONObject.quote(String.valueOf(owner.accountNo)) + ","
                + JSONObject.quote(String.valueOf(owner.maskedAccount)) + ")");
    }
}
