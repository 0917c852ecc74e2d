/*
 * Dialog button listener that only stores a full page URL in the activity's finalUrl field. The
 * URL is AppConfig.serverUrl, serverPath, "/", pagePath and the suffix joined in order; the
 * listener neither dismisses the dialog nor opens anything.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.config.AppConfig;

class ProductUrlDialogListener implements android.content.DialogInterface.OnClickListener {

    final HuiCaiLiCaiActivity activity;
    private final String urlSuffix;

    ProductUrlDialogListener(HuiCaiLiCaiActivity activity, String url) {
        this.activity = activity;
        urlSuffix = url;
    }

    public void onClick(DialogInterface dialog, int whichButton) {
        activity.finalUrl = (new StringBuilder(String.valueOf(AppConfig.serverUrl)))
                .append(AppConfig.serverPath).append("/")
                .append(AppConfig.pagePath).append(urlSuffix).toString();
    }
}
