/*
 * Opens NewBBarActivity from the web activity on the url UrlConfig gives for the key "CodePay".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class MobilePayStarter implements Runnable {
    final SysClientJsImpl owner;

    MobilePayStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent(owner.activity, NewBBarActivity.class);
        localIntent.putExtra("url",
                UrlConfig.getBankUrl("CodePay"));
        owner.activity.startActivity(localIntent);
    }
}
