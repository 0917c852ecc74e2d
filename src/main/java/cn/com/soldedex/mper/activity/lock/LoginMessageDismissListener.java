/*
 * Handler for the optional second button of the login message dialog. It only dismisses the dialog
 * and skips the confirm button's follow-up actions.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

/**
 * 对话框按钮事件：关闭弹窗（登录界面使用）
 */
class LoginMessageDismissListener implements DialogInterface.OnClickListener {
    final LoginMessageDialogTask messageTask;

    LoginMessageDismissListener(LoginMessageDialogTask task) {
        this.messageTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }
}
