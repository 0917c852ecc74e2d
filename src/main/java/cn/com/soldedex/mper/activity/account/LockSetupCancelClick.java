/*
 * Cancel-button handler for the lock setup prompt. It saves false under the login name in the lock
 * preferences, then posts a LockSetupTipRunnable so a follow-up tip dialog appears with the same
 * device JSON.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

import org.json.JSONObject;

class LockSetupCancelClick implements DialogInterface.OnClickListener {
  final LockSetupDialog parent;
  private final JSONObject json;

  LockSetupCancelClick(LockSetupDialog dialog, JSONObject json) {
    this.parent = dialog;
    this.json = json;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.activity.lockPrefsEditor.putBoolean(parent.activity.loginName, false).commit();
    parent.activity.handler.post(new LockSetupTipRunnable(this, json));
  }
}
