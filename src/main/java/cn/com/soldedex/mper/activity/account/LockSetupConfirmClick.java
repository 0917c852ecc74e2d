/*
 * Button handler on the lock setup tip dialog. It dismisses the tip and calls showDeviceDialog
 * with the device JSON on the login activity, reached back through the tip, the cancel click and
 * the setup dialog.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

import org.json.JSONObject;

class LockSetupConfirmClick implements DialogInterface.OnClickListener {
  final LockSetupTipRunnable parent;
  private final JSONObject json;

  LockSetupConfirmClick(LockSetupTipRunnable runnable, JSONObject json) {
    this.parent = runnable;
    this.json = json;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    parent.parent.parent.activity.showDeviceDialog(json);
  }
}
