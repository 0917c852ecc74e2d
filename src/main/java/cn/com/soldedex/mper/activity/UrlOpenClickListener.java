/*
 * Builds the same page URL as UrlDialogClickListener but takes no result code. A non-empty suffix
 * dismisses the dialog and opens NewBBarActivity with the URL and radio type. An empty suffix only
 * hides the loading dialog.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.Logger;

class UrlOpenClickListener implements DialogInterface.OnClickListener {
    private final String urlSuffix;
    final HuiCaiBaoDetailHandler owner;
    UrlOpenClickListener(HuiCaiBaoDetailHandler paramHcbDetailHandle,
                                       String paramString) {
        this.owner = paramHcbDetailHandle;
        this.urlSuffix = paramString;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str = AppConfig.serverUrl + AppConfig.serverPath
                + "/" + AppConfig.pagePath + urlSuffix;

        // With suffix "b.do" the URL is serverUrl + serverPath + "/" + pagePath + "b.do". An empty
        // suffix leaves the URL at the base path, and it is only logged.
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
            // The empty-suffix path neither dismisses the dialog nor navigates. It only hides the
            // loading dialog.
            this.owner.activity.hideLoading();
        }
        // The URL is logged at error level under "anl" after either branch.
        Logger.logError("anl", "------------------------------------------" + str);
    }
}
