/*
 * Calls the page function named by callbackName with the value as a quoted JavaScript string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class NfcStateCallbackRunnable implements Runnable {

    final SysClientJsImpl owner;
    private final String callbackName;
    private final String value;

    NfcStateCallbackRunnable(SysClientJsImpl sysClientJsImpl, String str, String str2) {
        owner = sysClientJsImpl;
        callbackName = str;
        value = str2;
    }

    public void run() {
        // A null value arrives as the text "null", because String.valueOf produces that.
        owner.webView.loadUrl("javascript:" + callbackName + "("
                + JSONObject.quote(String.valueOf(value)) + ")");
    }
}
