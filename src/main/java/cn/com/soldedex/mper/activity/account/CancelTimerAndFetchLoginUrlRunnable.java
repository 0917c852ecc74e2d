package cn.com.soldedex.mper.activity.account;

class CancelTimerAndFetchLoginUrlRunnable implements Runnable {
  final LoginMBankActivityNew activity;

  CancelTimerAndFetchLoginUrlRunnable(LoginMBankActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    // Loading is shown before the login URL is fetched.
    activity.showLoadingAnimation();
    activity.fetchLoginUrl();
  }
}
