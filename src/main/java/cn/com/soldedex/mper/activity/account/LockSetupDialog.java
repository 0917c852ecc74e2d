/*
 * Shows a prompt that cannot be cancelled and asks the user to set a lock password. The positive
 * button carries the cancel label and leads to LockSetupCancelClick, which records the lock as off
 * and shows a tip. The negative button carries the setting label and leads to LockResetClick,
 * which opens the lock reset screen with the extras and the device JSON.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;
import android.os.Bundle;

import cn.com.soldedex.mper.R;

import org.json.JSONObject;

class LockSetupDialog implements Runnable {
  final LoginMBankActivityNew activity;
  private final JSONObject json;
  private final Bundle extras;

  LockSetupDialog(LoginMBankActivityNew activity, JSONObject json, Bundle extras) {
    this.activity = activity;
    this.json = json;
    this.extras = extras;
  }

  @Override
  public void run() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity.host.getParent());

    dialog.setMessage(R.string.setlockpsw).setTitle(R.string.systemMSG).setPositiveButton(R.string.alert_cancel_btn, new LockSetupCancelClick(this, json)).setNegativeButton(R.string.alert_setting_btn,
      new LockResetClick(this, extras, json));
    AlertDialog alertDialog = dialog.create();
    alertDialog.setCancelable(false);
    alertDialog.setCanceledOnTouchOutside(false);
    alertDialog.show();
  }
}
