/*
 * Starts LockDialogActivity. The intent is built against the owner's activity but launched from
 * that activity's grandparent, so the owner needs two levels of parent activity or the getParent
 * chain reaches null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.lock.LockDialogActivity;

class LockDialogStarter implements Runnable {

    final SysClientJsImpl owner;

    LockDialogStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent();
        localIntent.setClass(owner.activity,
                LockDialogActivity.class);
        owner.activity.getParent().getParent()
                .startActivity(localIntent);
    }
}
