/*
 * Records the "HuiCaiBao_SignFirst" event through TCAgent, then builds the page URL from
 * AppConfig's parts plus the suffix. A non-empty suffix opens NewBBarActivity at that URL with the
 * radio type. An empty suffix only closes things.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.tendcloud.tenddata.TCAgent;

import cn.com.soldedex.mper.config.AppConfig;

class LoginSignFirstClickListener implements DialogInterface.OnClickListener {
    private final String urlSuffix;
    final LoginResultHandler  owner;
    LoginSignFirstClickListener(LoginResultHandler  paramHcbFirstHandler, String paramString) {
        owner=paramHcbFirstHandler;
        this.urlSuffix = paramString;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // The event is recorded before the suffix is checked, so clicks with an empty suffix are
        // counted too.
        TCAgent.onEvent(owner.activity, "HuiCaiBao_SignFirst");
        String str = AppConfig.serverUrl + AppConfig.serverPath
                + "/" + AppConfig.pagePath + urlSuffix;
        if (!"".equalsIgnoreCase(urlSuffix)) {
            Bundle localBundle = new Bundle();
            localBundle.putString("radio", owner.activity.radioType);
            localBundle.putString("url", str);
            Intent intent = new Intent(owner.activity,
                    NewBBarActivity.class);
            intent.putExtras(localBundle);
            // Both branches hide the loading dialog and then dismiss the dialog. On the link path
            // this happens before the new activity starts.
            owner.activity.hideLoading();
            paramDialogInterface.dismiss();
            owner.activity.startActivity(intent);
        } else {
            owner.activity.hideLoading();
            paramDialogInterface.dismiss();
        }
    }
}
