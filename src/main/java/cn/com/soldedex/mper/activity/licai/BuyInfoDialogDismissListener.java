package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

/**
 * Closes the dialog and does nothing else.
 */
class BuyInfoDialogDismissListener implements DialogInterface.OnClickListener {
  final BuyInfoActivity activity;

  BuyInfoDialogDismissListener(BuyInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
