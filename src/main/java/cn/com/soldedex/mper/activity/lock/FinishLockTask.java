/*
 * Runnable posted by ClearDeviceListener; it reaches LockActivity through the dialog task and
 * calls jumpToNextPage.
 */
package cn.com.soldedex.mper.activity.lock;

class FinishLockTask implements Runnable{
    final ClearDeviceListener listener;
    FinishLockTask(ClearDeviceListener listener){
        this.listener = listener;
    }
    @Override
    public void run() {
        listener.listener.activity.jumpToNextPage();
    }
}
