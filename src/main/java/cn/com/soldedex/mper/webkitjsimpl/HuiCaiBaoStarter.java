/*
 * Starts HuiCaiBaoLoginActivity from the web activity with no extras; the owner field serves only
 * to reach that activity.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.HuiCaiBaoLoginActivity;

class HuiCaiBaoStarter implements Runnable {

    final SysClientJsImpl owner;

    HuiCaiBaoStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent();
        localIntent.setClass(owner.activity, HuiCaiBaoLoginActivity.class);
        owner.activity.startActivity(localIntent);
    }
}
