/*
 * Clickable span that DialogShowTask places over each link in its message: a tap dismisses the
 * shared dialog and runs js1 or js2 in the web view, chosen by the link's href.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.text.style.ClickableSpan;
import android.view.View;

class UrlClickableSpan extends ClickableSpan {
    final MsgClientJsImpl jsImpl;
    private String url;
    String js1;
    String js2;

    UrlClickableSpan(MsgClientJsImpl jsImpl, String url, String js1, String js2) {
        this.jsImpl = jsImpl;
        this.url = url;
        this.js1 = js1;
        this.js2 = js2;
    }

    @Override
    public void onClick(View widget) {
        // The href decides which script runs: the first template anchor's href selects js1 and the
        // second's selects js2, while any other href does nothing.
        if (url.endsWith("http://www.1.com")) {
            if (jsImpl.alertDialog != null) {
                jsImpl.alertDialog.dismiss();
            }
            // The script is posted to the UI thread through the activity after the dialog is
            // dismissed.
            jsImpl.activity.runOnUiThread(new LoadJs1Task(this));
        } else if (url.endsWith("http://www.2.com")) {
            if (jsImpl.alertDialog != null) {
                jsImpl.alertDialog.dismiss();
            }
            jsImpl.activity.runOnUiThread(new LoadJs2Task(this));
        }
    }
}
