package cn.com.soldedex.mper.activity.lock;

class LockRefreshTask implements Runnable {
    final LockActivity activity;

    LockRefreshTask(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Restarts the exit timer, then fetches the redirect url.
        activity.scheduleExitTimer();
        activity.fetchRedirectUrl();
    }
}
