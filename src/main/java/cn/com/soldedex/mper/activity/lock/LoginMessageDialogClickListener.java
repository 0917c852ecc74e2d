/*
 * Handles the confirm button of the server message dialog on the login screen. It picks one
 * follow-up from the flags that LoginRequestTask left on the activity. A pending failure url wins
 * and is opened in NewBBarActivity. Otherwise a locked-account flag sends an update through
 * updateLock, or a busy flag deletes stored session data for the phone. Either of those then sends
 * message 1 to the status handler.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.config.UrlConfig;

/**
 * 后台消息弹窗中确认按钮监听器（登录界面使用）
 */
class LoginMessageDialogClickListener implements DialogInterface.OnClickListener {
    final LoginMessageDialogTask messageTask;

    LoginMessageDialogClickListener(LoginMessageDialogTask task) {
        this.messageTask = task;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (messageTask.activity.failureTitle != null) {
            messageTask.activity.nextIntent = new Intent(messageTask.activity, NewBBarActivity.class);
            messageTask.activity.nextIntent.putExtra("radio", messageTask.activity.radio);
            messageTask.activity.nextIntent.putExtra("url", UrlConfig.getAbsoluteUrl(messageTask.activity.failureTitle));
            // Clearing the url keeps a later dialog from navigating to it again.
            messageTask.activity.failureTitle = null;
            messageTask.activity.finish();
            messageTask.activity.startActivity(messageTask.activity.nextIntent);
        } else if (messageTask.activity.isLoading) {
            // For a locked login, a SkipClickListener carries the shown phone as its title and "2"
            // as its content into updateLock.
            messageTask.activity.lockRequest = new SkipClickListener();
            messageTask.activity.lockRequest.setTitle(messageTask.activity.displayedPhone);
            messageTask.activity.lockRequest.setContent("2");
            messageTask.activity.requestManager.updateLock(messageTask.activity.lockRequest);
            messageTask.activity.statusHandler.sendEmptyMessage(1);
        } else if (messageTask.activity.isBusy) {
            messageTask.activity.sessionRequestManager.deleteByPhone(messageTask.activity.displayedPhone);
            messageTask.activity.statusHandler.sendEmptyMessage(1);
        }
    }
}
