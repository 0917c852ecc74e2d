/*
 * Opens ShareActivity with the given text under the "message" extra. The request code -1 is
 * negative, so Android returns no result to the owner's onActivityResult.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.zshare.ShareActivity;

class ShareStarter implements Runnable {

    final SysClientJsImpl owner;
    private final String message;

    ShareStarter(SysClientJsImpl sysClientJsImpl, String str) {
        owner = sysClientJsImpl;
        message = str;
    }

    public void run() {
        Intent localIntent = new Intent(owner.activity, ShareActivity.class);
        localIntent.putExtra("message", this.message);
        owner.activity.startActivityForResult(localIntent, -1);
    }
}
