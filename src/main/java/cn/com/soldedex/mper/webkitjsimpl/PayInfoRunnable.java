/*
 * Hands AppConfig.mobilePayInfo to the page function named by callbackName as a quoted JavaScript
 * string, after a short toast.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.widget.Toast;

import cn.com.soldedex.mper.config.AppConfig;

import org.json.JSONObject;

class PayInfoRunnable implements Runnable {
    final SysClientJsImpl owner;
    private final String callbackName;

    PayInfoRunnable(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callbackName = str;
    }

    public void run() {
        // The toast text wraps the info in single quotes, while the real call below quotes it with
        // JSONObject.quote.
        Toast.makeText(owner.activity,
                "支付回调用成功" + "javascript:" + callbackName + "('"
                        + AppConfig.mobilePayInfo + "')", Toast.LENGTH_SHORT).show();
        owner.webView.loadUrl("javascript:" + callbackName + "("
                + JSONObject.quote(String.valueOf(AppConfig.mobilePayInfo)) + ")");
    }
}
