package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * Dialog button handler that opens the configured server URL plus a suffix in NewBBarActivity, or
 * falls back when the suffix is empty.
 */
class ProductUrlClickListener implements android.content.DialogInterface.OnClickListener {
    private final String urlSuffix;
    private final String channelCode;
    final UnLoginResultHandler owner;

    ProductUrlClickListener(UnLoginResultHandler unLoginResultHandler, String url, String code) {
        owner = unLoginResultHandler;
        urlSuffix = url;
        channelCode = code;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        // The full URL is built before the empty check, so even an empty suffix yields the bare
        // base path used in the log line below.
        String productUrl = (new StringBuilder(
                String.valueOf(AppConfig.serverUrl))).append(AppConfig.serverPath).append("/")
                .append(AppConfig.pagePath).append(urlSuffix).toString();
        // An empty suffix means there is no product page; the dialog is left for the framework to
        // close and the loading dialog is hidden instead.
        if (!"".equalsIgnoreCase(urlSuffix)) {

            Bundle bundle = new Bundle();
            bundle.putString("radio", owner.activity.radioType);
            bundle.putString("url", productUrl);
            Intent intent = new Intent(owner.activity, NewBBarActivity.class);

            intent.putExtras(bundle);

            // Dismiss before starting the activity so the dialog does not outlive the window it
            // belongs to.
            dialog.dismiss();
            owner.activity.startActivity(intent);


        } else {
            // Only channels "020" and "005" are sent to the default screen; every other channel
            // just hides the loading dialog.
            if ("020".equals(channelCode) || "005".equals(channelCode)) {
                NavigationUtil.navigateToDefault(owner.activity.host);
            }

            owner.activity.hideLoading();
        }
        Logger.logError("anl", "un1111111111111111111111111111111111111111111111" + productUrl);
    }
}
