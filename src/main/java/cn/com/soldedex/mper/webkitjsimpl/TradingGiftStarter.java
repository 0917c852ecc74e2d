/*
 * Replaces the owner's activity with a NewBBarActivity that loads the URL UrlConfig returns for
 * the "TradingGift_URL" key. finish() only requests closing, so the startActivity call after it
 * still runs from the same activity.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

class TradingGiftStarter implements Runnable {
    final SysClientJsImpl owner;

    TradingGiftStarter(SysClientJsImpl sysClientJsImpl) {
        owner = sysClientJsImpl;
    }

    public void run() {
        Intent localIntent = new Intent(owner.activity, NewBBarActivity.class);
        localIntent.putExtra("url",
                UrlConfig.getBankUrl("TradingGift_URL"));
        owner.activity.finish();
        owner.activity.startActivity(localIntent);
    }
}
