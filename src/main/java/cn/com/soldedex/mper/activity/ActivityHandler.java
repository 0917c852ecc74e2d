/*
 * Handler that carries out navigation decided elsewhere in BaseActivity2. It runs on the looper of
 * the thread that built the activity. The what codes are: 1 opens LockActivity, 0 opens
 * LoginMBankActivityNew, and 2 calls exitApp. For 0 and 1 it adds the saved bundle to the intent
 * and starts it from launchActivity, so checkLockAndLaunch must set both fields first.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.lock.LockActivity;

class ActivityHandler extends Handler {
    final BaseActivity2 host;

    ActivityHandler(BaseActivity2 base) {
        this.host = base;
    }

    @Override
    public void handleMessage(Message msg) {
        // 判断是否已经设置了手势，且当前为跳过状态
        if (msg.what == 1) {// 手势跳过已经打开
            // host.host is the activity itself, set in onCreate, and serves as the intent's
            // context.
            host.nextIntent = new Intent(host.host, LockActivity.class);
        }
        // 手势没有被设置或者虽然设置了但是没有开启跳过
        else if (msg.what == 0) {
            host.nextIntent = new Intent(host.host, LoginMBankActivityNew.class);
        }
        else if (msg.what == 2) {
            // 调用注销的方法
            host.exitApp();
            // Return here because no page launch follows an exit.
            return;
        }
        
        // 最后的跳转要传递参数时，在这里带上参数
        if ( host.savedState != null) {
            // Any other what value leaves nextIntent as it was before the launch.
            host.nextIntent.putExtras(host.savedState);
        }

        // 当前页面跳转到另一个页面
        host.launchActivity.startActivity(host.nextIntent);
    }
}
