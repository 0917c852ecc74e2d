package cn.com.soldedex.mper.activity.lock;

class LockRefreshTask implements Runnable {
    final LockActivity activity;

    LockRefreshTask(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Shows the loading dialog, then fetches the redirect url.
        activity.showLockDialog();
        activity.fetchRedirectUrl();
    }
}
