/*
 * Passes owner.screenInfo's toString text, quoted as a JavaScript string literal, to the page
 * function named callbackName through the WebView.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class WebHeightCallbackRunnable implements Runnable {

    final SysClientJsImpl owner;
    private final String callbackName;

    WebHeightCallbackRunnable(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callbackName = str;
    }

    public void run() {
        owner.webView.loadUrl("javascript:" + callbackName + "("
                + JSONObject.quote(owner.screenInfo.toString()) + ")");
    }
}
