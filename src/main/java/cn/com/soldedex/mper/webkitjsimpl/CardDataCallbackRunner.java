/*
 * Builds a JSON object from card fields and passes its text as one quoted string to the JavaScript
 * function named by owner.icCheckId.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONException;
import org.json.JSONObject;

class CardDataCallbackRunner implements Runnable {

    final SysClientJsImpl owner;
    private final String dateValue;
    private final String pan;
    private final String psw;

    CardDataCallbackRunner(SysClientJsImpl sysClientJsImpl, String str,
                           String str2, String str3) {
        owner = sysClientJsImpl;
        dateValue = str;
        pan = str2;
        psw = str3;
    }

    public void run() {
        JSONObject json = new JSONObject();
        try {
            // Newlines are removed before trimming, so "ab\n cd " becomes "ab cd". The psw key is
            // left out when psw is null.
            json.put("dateValue", dateValue.replace("\n", "").trim());
            json.put("pbocPAN", pan.trim());
            if (psw != null) {
                json.put("psw", psw.trim());
            }

            String s = json.toString();
            // JSONObject.quote escapes the text into a double-quoted literal, so the page receives
            // a string, not an object.
            owner.webView.loadUrl("javascript:" + owner.icCheckId + "("
                    + JSONObject.quote(s) + ")");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
