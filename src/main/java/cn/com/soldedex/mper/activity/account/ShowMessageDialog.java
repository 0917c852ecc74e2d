/*
 * Shows a system-message dialog that cannot be cancelled, with the given text. Its confirm button
 * opens the password reset page through ResetPasswordClick, and its cancel button does nothing.
 * The activity's alertBuilder is created once on the host's parent and then reused, so each run
 * overwrites the message, title and buttons before creating a new dialog.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

/**
 * 显示信息对话框
 */
class ShowMessageDialog implements Runnable {
   final LoginTask task;
   private final String message;

   ShowMessageDialog(LoginTask task, String message) {
     this.task = task;
     this.message = message;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public void run() {
     if (task.activity.alertBuilder == null) {
       task.activity.alertBuilder = new AlertDialog.Builder(task.activity.host.getParent());
     }

     task.activity.alertBuilder.setMessage(message);
     task.activity.alertBuilder.setTitle(R.string.systemMSG);
     task.activity.alertBuilder.setPositiveButton(R.string.confirm, new ResetPasswordClick(this));
     task.activity.alertBuilder.setNegativeButton(R.string.cancel, new NoopDialogClick(this));

     final AlertDialog resetDialog = task.activity.alertBuilder.create();
     resetDialog.setCanceledOnTouchOutside(false);
     resetDialog.setCancelable(false);
     resetDialog.show();
   }
  }
