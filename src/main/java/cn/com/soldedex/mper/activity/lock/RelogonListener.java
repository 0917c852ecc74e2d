/*
 * Handler for RetryDialogTask's re-login button. It sends a new lock request through LockActivity,
 * then dismisses the dialog.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class RelogonListener  implements DialogInterface.OnClickListener{
    final RetryDialogTask task;
    RelogonListener(RetryDialogTask task){
        this.task=task;
    }
    /**
     * 重新登录按钮点击事件处理操作
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        task.task.activity.sendLockRequest();
        dialog.dismiss();
    }
}
