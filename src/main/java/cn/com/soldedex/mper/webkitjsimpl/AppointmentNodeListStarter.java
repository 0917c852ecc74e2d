/*
 * Opens NodeListActivity from the owner's activity and marks the intent with an extra whose key
 * and value are both "appointment"; the pension starter uses the same pattern with its own string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.node.NodeListActivity;

class AppointmentNodeListStarter implements Runnable {
    final SysClientJsImpl owner;

    AppointmentNodeListStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent();
        localIntent.putExtra("appointment", "appointment");
        localIntent.setClass(owner.activity, NodeListActivity.class);
        owner.activity.startActivity(localIntent);
    }
}
