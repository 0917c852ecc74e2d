/*
 * Builds and shows the login screen's server message dialog, parented on the host's parent
 * activity. The confirm button always gets LoginMessageDialogClickListener. A second button,
 * labeled with failureMessage, appears only when LoginRequestTask stored that label.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

/**
 * 后台消息弹窗显示任务（登录界面使用）
 */
class LoginMessageDialogTask implements Runnable {
    final LockActivity activity;
    private final String message;

    LoginMessageDialogTask(LockActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
        builder.setTitle(activity.getResources().getString(R.string.systemMSG))
                .setMessage(message)
                .setNegativeButton(activity.getResources().getString(R.string.setseedpwd_btn_submit),
                        new LoginMessageDialogClickListener(this));

        if (activity.failureMessage != null) {
            builder.setPositiveButton(activity.failureMessage, new LoginMessageDismissListener(this));
            // The label is cleared at once, so it appears on this one dialog only.
            activity.failureMessage = null;
        }
        builder.show();
    }
}
