/*
 * Sends the app's version name to a page JavaScript callback. It reads the name from the package
 * manager, stores it in owner.lastValue, logs it, and then calls callbackName through the WebView.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class VersionCallbackRunnable implements Runnable {

    final SysClientJsImpl owner;
    private final String callbackName;

    VersionCallbackRunnable(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        callbackName = str;
    }

    public void run() {
        try {
            PackageInfo info = owner.activity.getPackageManager().getPackageInfo(owner.activity.getPackageName(), 0);
            // The name is kept on the owner, so if the lookup fails, the value from an earlier
            // run, or null, is sent instead.
            owner.lastValue = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Logger.logInfo(owner.tag, "callbackName=" + callbackName + "Version=" + owner.lastValue);
        // String.valueOf turns a null version into the text null before quoting, so the callback
        // always receives a string argument.
        owner.webView.loadUrl("javascript:" + callbackName + "("
                + JSONObject.quote(String.valueOf(owner.lastValue)) + ")");
    }
}
