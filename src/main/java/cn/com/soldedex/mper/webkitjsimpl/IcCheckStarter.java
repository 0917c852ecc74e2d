/*
 * Opens IcNfcActivity, started from the activity two parents above the web activity. The string
 * the page gave is passed under the extra "lastNum".
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.nfc.IcNfcActivity;

class IcCheckStarter implements Runnable {

    final SysClientJsImpl owner;
    private final String lastNum;

    IcCheckStarter(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        lastNum = str;
    }

    public void run() {
        Intent localIntent = new Intent(owner.activity, IcNfcActivity.class);
        localIntent.putExtra("lastNum", lastNum);
        owner.activity.getParent().getParent()
                .startActivity(localIntent);
    }
}
