/*
 * Setting-button handler for the lock setup prompt. It dismisses the dialog, adds the device JSON
 * to the extras, finishes the login activity and opens NewLockResetActivity with those extras.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.activity.lock.NewLockResetActivity;

import org.json.JSONObject;

class LockResetClick implements DialogInterface.OnClickListener {
  final LockSetupDialog parent;
  private final Bundle extras;
  private final JSONObject json;

  LockResetClick(LockSetupDialog dialog, Bundle extras, JSONObject json) {
    this.parent = dialog;
    this.extras = extras;
    this.json = json;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    Intent intent = new Intent(parent.activity, NewLockResetActivity.class);
    // This writes into the Bundle object passed to the constructor, so the caller's extras also
    // gain the "deviceJson" key.
    extras.putString("deviceJson", json.toString());
    intent.putExtras(extras);
    parent.activity.finish();
    parent.activity.startActivity(intent);
  }
}
