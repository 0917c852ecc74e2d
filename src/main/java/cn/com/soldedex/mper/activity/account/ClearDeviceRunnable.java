/*
 * When clearDevice is set, stores false under the login name plus "device" in userPrefs2. It then
 * always continues with navigateAfterLogin.
 */
package cn.com.soldedex.mper.activity.account;

class ClearDeviceRunnable implements Runnable {
  final ClearDeviceClick parent;
  private final boolean clearDevice;

  ClearDeviceRunnable(ClearDeviceClick click, boolean clearDevice) {
    this.parent = click;
    this.clearDevice = clearDevice;
  }

  @Override
  public void run() {
    if (clearDevice) {
      // commit() writes synchronously, so the flag is saved before navigation starts.
      parent.parent.activity.userPrefs2.edit().putBoolean(parent.parent.activity.loginName + "device", false).commit();
    }
    parent.parent.activity.navigateAfterLogin();
  }
}
