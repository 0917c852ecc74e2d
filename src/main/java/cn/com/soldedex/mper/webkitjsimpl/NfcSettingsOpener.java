/*
 * Opens the system NFC settings screen through the standard settings action. It is launched from
 * the owner activity's grandparent rather than from the owner itself.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

class NfcSettingsOpener implements Runnable {

    final SysClientJsImpl owner;

    NfcSettingsOpener(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent("android.settings.NFC_SETTINGS");
        owner.activity.getParent().getParent()
                .startActivity(localIntent);
    }
}
