/*
 * Shows a system-message dialog with a message and button labels supplied by the caller. The
 * negative button goes through ClearDeviceClick with the clearDevice flag and then to post-login
 * navigation. The positive button goes through OpenUrlClick with the url.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

class ConfirmDialogRunnable implements Runnable {
  final LoginMBankActivityNew activity;
  private final String message;
  private final String negativeText;
  private final String positiveText;
  private final boolean clearDevice;
  private final String url;

  ConfirmDialogRunnable(LoginMBankActivityNew activity, String message, String negativeText, String positiveText, boolean clearDevice, String url) {
    this.activity = activity;
    this.message = message;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.clearDevice = clearDevice;
    this.url = url;
  }

  @Override
  public void run() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.host.getParent());
    dialog.setTitle(R.string.systemMSG);
    dialog.setMessage(message);

    dialog.setNegativeButton(negativeText, new ClearDeviceClick(this, clearDevice));
    dialog.setPositiveButton(positiveText, new OpenUrlClick(this, url));

    final AlertDialog alertDialog = dialog.create();
    // With both cancel flags off, neither the back key nor an outside tap closes the dialog, so
    // the user must press one of its two buttons.
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }
}
