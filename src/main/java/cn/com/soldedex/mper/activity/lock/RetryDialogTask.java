/*
 * Shows a non-cancelable re-login prompt. The button labeled cancel uses CancelListener2 and the
 * re-login button uses RelogonListener.
 */
package cn.com.soldedex.mper.activity.lock;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class RetryDialogTask  implements Runnable{
    final RetryClickListener task;
    RetryDialogTask(RetryClickListener task){
        this.task=task;
    }

    /**
     * 显示重新登录的提示框
     */
    @Override
    public void run() {
        // Any exception while building or showing is caught and printed, and the click then has no
        // other effect.
        try {
            // The builder is stored on the activity and reused, so each run reconfigures the same
            // builder instead of creating another.
            if (task.activity.dialogBuilder == null) {
                task.activity.dialogBuilder = new AlertDialog.Builder(task.activity.host.getParent());
            }
            task.activity.dialogBuilder.setTitle(task.activity.getResources().getString(R.string.systemMSG))
                    .setMessage(task.activity.getResources().getString(R.string.lock_login_again_msg))
                    .setPositiveButton(R.string.cancel, new CancelListener2(this))
                    .setNegativeButton(R.string.lock_login_again_btn, new RelogonListener(this))
                    .setCancelable(false).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
