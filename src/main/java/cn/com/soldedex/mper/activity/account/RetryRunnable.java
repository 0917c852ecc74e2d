package cn.com.soldedex.mper.activity.account;

import android.view.View;

class RetryRunnable implements Runnable {
  final LoginTask task;

  RetryRunnable(LoginTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    // Posted for _RejCode 123456. It shows the loading bar, clears the captcha and password
    // fields, and starts a background thread that runs CoderImageLoader for the activity.
    task.activity.loadingBar.setVisibility(View.VISIBLE);
    task.activity.captchaInput.setText("");
    task.activity.passwordInput.setText("");
    new Thread(new CoderImageLoader(task.activity)).start();
  }
}
