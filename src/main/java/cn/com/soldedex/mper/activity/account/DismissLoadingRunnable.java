/*
 * Runnable wrapper that dismisses the activity's loading dialog on whatever thread or handler runs
 * it.
 */
package cn.com.soldedex.mper.activity.account;

class DismissLoadingRunnable implements Runnable {
  final LoginMBankActivityNew activity;

  DismissLoadingRunnable(LoginMBankActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.dismissLoadingDialog();
  }
}
