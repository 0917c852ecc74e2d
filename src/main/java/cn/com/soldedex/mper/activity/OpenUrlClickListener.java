/*
 * Dialog button listener that opens a page in NewBBarActivity. The URL is AppConfig.serverUrl,
 * serverPath, "/", pagePath and the stored suffix joined in order. It goes into the extras as
 * "url", together with the owner activity's radioType as "radio".
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.Logger;

class OpenUrlClickListener implements android.content.DialogInterface.OnClickListener {
    private final String urlSuffix;
    final UnLoginResultHandler owner;

    OpenUrlClickListener(UnLoginResultHandler unLoginResultHandler, String url) {
        owner = unLoginResultHandler;
        urlSuffix = url;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // The full URL is built and logged even when the suffix is empty and no page is opened.
        String productUrl = (new StringBuilder(
                String.valueOf(AppConfig.serverUrl))).append(AppConfig.serverPath).append("/")
                .append(AppConfig.pagePath).append(urlSuffix).toString();
        // For a non-empty suffix the dialog is dismissed explicitly; for an empty one it only
        // hides the loading dialog.
        if (!"".equalsIgnoreCase(urlSuffix)) {
            Bundle bundle = new Bundle();
            // radioType is read from owner.activity when the button is pressed, not when the
            // listener is built.
            bundle.putString("radio", owner.activity.radioType);
            bundle.putString("url", productUrl);
            Intent intent = new Intent(owner.activity, NewBBarActivity.class);

            intent.putExtras(bundle);

            dialog.dismiss();

            owner.activity.startActivity(intent);


        } else {

            owner.activity.hideLoading();
        }
        Logger.logError("anl", "un------------------------------------------" + productUrl);
    }
}
