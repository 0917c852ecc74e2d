/*
 * Cancel-button listener for the reset prompt dialog; onClick does nothing, so the click only
 * closes the dialog through the standard button handling.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

class NoopDialogClick implements DialogInterface.OnClickListener {
  final ShowMessageDialog parent;

  NoopDialogClick(ShowMessageDialog dialog) {
    this.parent = dialog;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }
}
