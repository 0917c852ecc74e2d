/*
 * Button handler that RetryDialogTask attaches to the button labeled cancel; a press only
 * dismisses the dialog and sends no request.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class CancelListener2 implements DialogInterface.OnClickListener {
    final RetryDialogTask task;
    CancelListener2(RetryDialogTask task){
        this.task=task;
    }
    /**
     * 取消按钮点击后关闭对话框
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
