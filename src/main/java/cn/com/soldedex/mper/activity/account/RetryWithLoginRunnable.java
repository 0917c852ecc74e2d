package cn.com.soldedex.mper.activity.account;

import android.view.View;

class RetryWithLoginRunnable implements Runnable {
  final LoginTask task;

  RetryWithLoginRunnable(LoginTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    // Posted for _RejCode MC0003. It does the same as RetryRunnable: shows the loading bar, clears
    // the captcha and password, and starts a CoderImageLoader thread. It then also calls
    // setLoading(true) on the activity.
    task.activity.loadingBar.setVisibility(View.VISIBLE);
    task.activity.captchaInput.setText("");
    task.activity.passwordInput.setText("");
    new Thread(new CoderImageLoader(task.activity)).start();
    task.activity.setLoading(true);
  }
}
