/*
 * OK-button listener for the dialog WapChromeClient shows for window.alert; confirming the
 * JsResult lets the page's script continue past the alert call.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.webkit.JsResult;

class JsAlertClickListener implements DialogInterface.OnClickListener {
    final WapChromeClient chromeClient;
    private final JsResult result;

    JsAlertClickListener(WapChromeClient chromeClient, JsResult result) {
        this.chromeClient = chromeClient;
        this.result = result;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        result.confirm();
    }
}
