/*
 * Dialog button listener that posts a ClearDeviceRunnable to the activity's UI thread. The
 * runnable carries the clearDevice flag this listener was built with.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

class ClearDeviceClick implements DialogInterface.OnClickListener {
  final ConfirmDialogRunnable parent;
  private final boolean clearDevice;

  ClearDeviceClick(ConfirmDialogRunnable runnable, boolean clearDevice) {
    this.parent = runnable;
    this.clearDevice = clearDevice;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    parent.activity.runOnUiThread(new ClearDeviceRunnable(this, clearDevice));
  }
}
