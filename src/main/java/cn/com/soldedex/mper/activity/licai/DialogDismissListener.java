package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

/**
 * Cancel button handler; it only closes the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {
    final ResultDialogRunnable owner;

    DialogDismissListener(ResultDialogRunnable owner) {
      this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
    }
  }
