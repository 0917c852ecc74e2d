/*
 * Encrypts the entered password and its length, then hands the ciphertext to the page through the
 * JavaScript function named by owner.dialogMessage.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.crypto.AppEncryptor;

import org.json.JSONException;
import org.json.JSONObject;

class PasswordCallbackRunner implements Runnable {

    final SysClientJsImpl owner;
    private final String password;
    private final int pwdLength;

    PasswordCallbackRunner(SysClientJsImpl sysClientJsImpl, String str, int i) {
        owner = sysClientJsImpl;
        password = str;
        pwdLength = i;
    }

    public void run() {
        owner.hideAllKeybord();
        // The JSON holds Password as given and PwdLength as a string, so a length of 6 becomes
        // "6". A JSONException is printed, and encryption still runs on whatever was put.
        JSONObject localJSONObject = new JSONObject();
        try {
            localJSONObject.put("Password", this.password);
            localJSONObject.put("PwdLength", String.valueOf(this.pwdLength));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // AppEncryptor receives the application reached through the parent activity, cast to
        // MobileBankApplication.
        String s = AppEncryptor.encrypt(
                (MobileBankApplication) owner.activity
                        .getParent().getApplication(),
                localJSONObject.toString());
        owner.hideAllKeybord();
        // The log replaces the password with *** and keeps only the callback name and the length.
        Logger.logError("WLTEST", "myDialogCallBack=" + owner.dialogMessage
                + "Password=" + "***" + "PwdLength="
                + String.valueOf(pwdLength));
        owner.webView.loadUrl("javascript:" + owner.dialogMessage + "("
                + JSONObject.quote(String.valueOf(s)) + ")");
    }
}
