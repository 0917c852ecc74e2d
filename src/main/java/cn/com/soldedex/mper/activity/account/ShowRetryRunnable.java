package cn.com.soldedex.mper.activity.account;

import android.view.View;

class ShowRetryRunnable implements Runnable {
  final LoginTask task;

  ShowRetryRunnable(LoginTask task) {
    this.task = task;
  }

  @Override
  public void run() {
    // Posted for STATUS "011". It shows the loading bar and starts a CoderImageLoader thread,
    // leaving the captcha and password fields as they are.
    task.activity.loadingBar.setVisibility(View.VISIBLE);
    new Thread(new CoderImageLoader(task.activity)).start();
  }
}
