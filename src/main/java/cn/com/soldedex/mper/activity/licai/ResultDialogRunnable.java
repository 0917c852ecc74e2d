/*
 * Builds and shows the alert for a non-success LoginStatusThread reply, taking title, message and
 * button labels from the AlertInfo; it must run on the UI thread.
 */
package cn.com.soldedex.mper.activity.licai;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

class ResultDialogRunnable implements Runnable {
    private final AlertInfo result;
    private final String status;
    final LoginStatusThread owner;

    ResultDialogRunnable(LoginStatusThread owner, AlertInfo result, String status) {
      this.owner = owner;
      this.result = result;
      this.status = status;
    }

    @Override
    public void run() {
      String dTitle = result.getTitle();
      String dCancel = result.getBtnLeft();
      String dConfirm = result.getBtnRight();
      String dMessage = result.getMessage();
      // The dialog is attached to the parent of the activity's host rather than to the host
      // itself.
      AlertDialog.Builder builder = new AlertDialog.Builder(owner.activity.host.getParent());
      // Not cancelable, so the back key doesn't close it and one of its buttons must be tapped.
      builder.setCancelable(false);
      builder.setMessage(dMessage);
      builder.setTitle(dTitle);
      builder.setPositiveButton(dConfirm, new ResultClickListener(this, status, result)).create();
      // The cancel button appears only when the reply supplies a left-button label, and it just
      // dismisses.
      if (dCancel != null) {
        builder.setNegativeButton(dCancel, new DialogDismissListener(this)).create();
      }
      builder.show();
    }

  }
