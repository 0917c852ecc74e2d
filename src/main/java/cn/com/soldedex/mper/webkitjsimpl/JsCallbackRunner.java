/*
 * Calls the JavaScript function named at construction and passes it the static AppConfig.psw as a
 * quoted string; String.valueOf turns a null psw into the text "null".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.config.AppConfig;

import org.json.JSONObject;

class JsCallbackRunner implements Runnable {

    final SysClientJsImpl owner;
    private final String callback;

    JsCallbackRunner(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callback = str;
    }

    public void run() {
        owner.webView
                .loadUrl("javascript:" + callback + "("
                        + JSONObject.quote(String.valueOf(AppConfig.psw)) + ")");
    }
}
