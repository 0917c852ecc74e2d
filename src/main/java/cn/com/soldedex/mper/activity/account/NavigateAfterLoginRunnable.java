/*
 * Runnable wrapper that calls navigateAfterLogin on the activity when a thread or handler runs it.
 */
package cn.com.soldedex.mper.activity.account;

class NavigateAfterLoginRunnable implements Runnable {
  final LoginMBankActivityNew activity;

  NavigateAfterLoginRunnable(LoginMBankActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.navigateAfterLogin();
  }
}
