/*
 * Runnable wrapper that calls fetchHclUrl on the activity on whatever thread or handler runs it.
 */
package cn.com.soldedex.mper.activity.account;

class FetchHclUrlRunnable implements Runnable {
  final LoginMBankActivityNew activity;

  FetchHclUrlRunnable(LoginMBankActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.fetchHclUrl();
  }
}
