/*
 * Builds a page URL from AppConfig's server URL, server path and page path plus the suffix it is
 * given. A non-empty suffix opens NewBBarActivity with that URL. An empty suffix falls back to
 * handling the result code.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * Same link logic as UrlDialogClickListener, but it also hides the loading dialog before opening
 * the link.
 */
class LoginRedirectClickListener implements DialogInterface.OnClickListener {
    private final String urlSuffix;
    private final String code;
   final LoginResultHandler  owner;
   LoginRedirectClickListener(LoginResultHandler  paramHcbFirstHandler, String paramString1, String paramString2) {
       owner=paramHcbFirstHandler;
       this.urlSuffix = paramString1;
       this.code = paramString2;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // With suffix "a.do", the URL is serverUrl + serverPath + "/" + pagePath + "a.do". It is
        // built even for an empty suffix, but then it goes unused.
        String str = AppConfig.serverUrl + AppConfig.serverPath
                + "/" + AppConfig.pagePath + urlSuffix;
        if (!"".equalsIgnoreCase(urlSuffix)) {
            Bundle localBundle = new Bundle();
            // The activity's radio type travels with the URL, so the opened screen gets both.
            localBundle.putString("radio", owner.activity.radioType);
            localBundle.putString("url", str);
            Intent intent = new Intent(owner.activity,
                    NewBBarActivity.class);
            intent.putExtras(localBundle);
          // The loading dialog is hidden before the new activity starts.
          owner.activity.hideLoading();
            paramDialogInterface.dismiss();
          owner.activity.startActivity(intent);
        } else {
            // Only codes "020" and "005" send the host back to its default screen. Any other code
            // just hides the loading dialog.
            if ("020".equals(this.code)
                    || "005".equals(this.code)) {
                NavigationUtil.navigateToDefault(owner.activity.host);
            }
          owner.activity.hideLoading();
        }
    }
}
