/*
 * Opens MerchantNearbyListActivity from the owner's activity with a "pensionFinance" extra whose
 * value equals its key. PensionNodeListStarter puts the same marker on its node-list intent.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.merchant.MerchantNearbyListActivity;

class PensionMerchantListStarter implements Runnable {
    final SysClientJsImpl owner;

    PensionMerchantListStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent();
        localIntent.putExtra("pensionFinance", "pensionFinance");
        localIntent.setClass(owner.activity, MerchantNearbyListActivity.class);
        owner.activity.startActivity(localIntent);
    }
}
