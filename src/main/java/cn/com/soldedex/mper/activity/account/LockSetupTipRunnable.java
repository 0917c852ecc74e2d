/*
 * Shows a tip dialog that cannot be cancelled, posted after the lock prompt's cancel button. Its
 * single negative button carries the submit label and hands the device JSON to
 * LockSetupConfirmClick. The dialog context and the resources are both reached through the chain
 * back to the login activity.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

import org.json.JSONObject;

class LockSetupTipRunnable implements Runnable {
  final LockSetupCancelClick parent;
  private final JSONObject json;

  LockSetupTipRunnable(LockSetupCancelClick click, JSONObject json) {
    this.parent = click;
    this.json = json;
  }

  @Override
  public void run() {
    new AlertDialog.Builder(parent.parent.activity.host.getParent()).setTitle(parent.parent.activity.getResources().getString(R.string.systemMSG)).setMessage(
      parent.parent.activity.getResources().getString(R.string.gusture_set_path_msg)).setNegativeButton(
      parent.parent.activity.getResources().getString(R.string.setseedpwd_btn_submit), new LockSetupConfirmClick(this,
        json)).setCancelable(false).show();
  }

}
