/*
 * Runnable that asks the lock screen to fetch its login redirect when it runs.
 */
package cn.com.soldedex.mper.activity.lock;

class ReloadLockTask implements Runnable {
    final LockActivity activity;

    ReloadLockTask(LockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.fetchLoginRedirect();
    }
}
