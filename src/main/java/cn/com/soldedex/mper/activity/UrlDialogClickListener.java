/*
 * Handles a button on a dialog built by HuiCaiBaoDetailHandler. It joins AppConfig's server URL,
 * server path and page path with the given suffix. A non-empty suffix dismisses the dialog and
 * opens NewBBarActivity with the URL and the activity's radio type. An empty suffix falls back to
 * the result code, then hides the loading dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;

class UrlDialogClickListener implements DialogInterface.OnClickListener {
    private final String urlSuffix;
    private final String code;
    final HuiCaiBaoDetailHandler owner;

    UrlDialogClickListener(HuiCaiBaoDetailHandler paramHcbDetailHandle,
                                         String paramString1,
                                         String paramString2) {
        this.owner = paramHcbDetailHandle;
        this.urlSuffix = paramString1;
        this.code = paramString2;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str = AppConfig.serverUrl + AppConfig.serverPath
                + "/" + AppConfig.pagePath + urlSuffix;
        // On the link path the loading dialog is not hidden here, unlike in
        // LoginRedirectClickListener.
        if (!"".equalsIgnoreCase(urlSuffix)) {
            Bundle localBundle = new Bundle();
            localBundle.putString("radio", owner.activity.radioType);
            localBundle.putString("url", str);
            Intent intent = new Intent(owner.activity,
                    NewBBarActivity.class);
            intent.putExtras(localBundle);
            paramDialogInterface.dismiss();
            this.owner.activity.startActivity(intent);
        } else {
            // Result codes "020" and "005" also send the host back to its default screen before
            // the loading dialog is hidden.
            if ("020".equals(code)
                    || "005".equals(code)) {
                NavigationUtil.navigateToDefault(owner.activity.host);
            }
            this.owner.activity.hideLoading();
        }
        // Logs the built URL at error level under "anl" after either branch, including a URL built
        // from an empty suffix.
        Logger.logError("anl",
                "111111111111111111111111111111111111111111111111111" + str);
    }
}
