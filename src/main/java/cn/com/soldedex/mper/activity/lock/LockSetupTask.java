/*
 * Runnable that calls LockActivity.jumpToNextPage, so the step can be posted for later execution.
 */
package cn.com.soldedex.mper.activity.lock;

class LockSetupTask implements Runnable{
    final LockActivity activity;
    LockSetupTask(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.jumpToNextPage();
    }
}
