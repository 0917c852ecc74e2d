/*
 * Broadcast receiver that BaseActivity2.onCreate registers for its logout action. Any broadcast it
 * receives calls exitApp on the owning page, ending the app's process.
 */
package cn.com.soldedex.mper.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Logout接收者
 */
class LogoutReceiver extends BroadcastReceiver {

    final BaseActivity2 host;

    LogoutReceiver(BaseActivity2 baseActivity) {
        this.host = baseActivity;
    }

    /**
     * 退出业务受理
     */
    @Override
    public void onReceive(Context arg0, Intent arg1) {
        // 退出操作
        host.exitApp();
    }
}
