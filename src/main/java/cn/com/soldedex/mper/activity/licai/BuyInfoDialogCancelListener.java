package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class BuyInfoDialogCancelListener implements DialogInterface.OnClickListener {
  final BuyInfoActivity activity;

  BuyInfoDialogCancelListener(BuyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
