/*
 * Runnable holding an intent that, when run on the UI thread, starts it as a new page on
 * FourGroupActivity's stack; BaseActivity2.startActivity posts it.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;

class FourGroupStartTask implements Runnable {
    final BaseActivity2 host;
    private final Intent startIntent;

    FourGroupStartTask(BaseActivity2 base, Intent intent) {
        this.host = base;
        this.startIntent = intent;
    }

    @Override
    public void run() {
        FourGroupActivity.instance.startNewActivity(this.startIntent);
    }
}
