package cn.com.soldedex.mper.activity.lock;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.soldedex.mper.activity.NewMainActivity;

class ResetLockHandler extends Handler {
    final NewLockResetActivity activity;

    ResetLockHandler(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // 1 is success: show the message, show loading, show the main bar. 2 is a
        // failure with MSG from jsonData. 3 is a generic failure. Other codes are ignored.
        switch (msg.what) {
            case 1:
                activity.infoView.setText("密码设置成功");
                activity.showLoading();
                NewMainActivity.mainBar.setVisibility(View.VISIBLE);
                activity.showDialog("手势密码设置成功！您可通过“更多服务-安全中心-手势密码管理”修改您的手势密码",
                        new ResetRetryClickListener(this));
                break;
            case 2:
                activity.showDialog(activity.jsonData.optString("MSG"), new ResetFailureListener(this));
                break;
            case 3:
                activity.showDialog("手势密码设置失败，请重新登录！", new ResetFailureRetryListener(this));
                break;
        }
    }
}
