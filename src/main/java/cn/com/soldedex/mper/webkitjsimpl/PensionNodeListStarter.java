/*
 * Opens NodeListActivity with a "pensionFinance" extra. AppointmentNodeListStarter opens the same
 * class with an "appointment" extra instead, so the extra is what tells the two launches apart.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.node.NodeListActivity;

class PensionNodeListStarter implements Runnable {
    final SysClientJsImpl owner;

    PensionNodeListStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent();
        localIntent.putExtra("pensionFinance", "pensionFinance");
        localIntent.setClass(owner.activity, NodeListActivity.class);
        owner.activity.startActivity(localIntent);
    }
}
