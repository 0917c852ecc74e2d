/*
 * Marks the AlertInfo as shown, then builds a dialog on the host's parent from its title and
 * message. The right-hand text labels a positive button handled by OpenServiceUrlListener, and a
 * DismissDialogListener negative button is added only when left-hand text exists.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

import cn.com.soldedex.mper.session.AlertInfo;

class AlertInfoDialogRunnable implements Runnable {
  final LoginMBankActivityNew activity;
  private final AlertInfo info;

  AlertInfoDialogRunnable(LoginMBankActivityNew activity, AlertInfo info) {
    this.activity = activity;
    this.info = info;
  }

  @Override
  public void run() {
    // The info is marked shown before the dialog is built, so it counts as shown even if building
    // or showing throws.
    info.markShown();
    String title = info.getTitle();
    String message = info.getMessage();
    String negativeText = info.getBtnLeft();
    String positiveText = info.getBtnRight();
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.host.getParent());
    dialog.setMessage(message).setTitle(title).setPositiveButton(
      positiveText, new OpenServiceUrlListener(this, info)
    );
    // 没有取消按钮文字时不显示取消按钮
    if (negativeText != null) {
      dialog.setNegativeButton(negativeText, new DismissDialogListener(this));
    }
    AlertDialog alertDialog = dialog.create();
    // Only outside taps are blocked; setCancelable is left at its default, so the back key can
    // still close the dialog.
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }
}
