/*
 * Runnable that only asks LockActivity to hide its loading display through dismissLoading.
 */
package cn.com.soldedex.mper.activity.lock;

class LockRefreshTask2  implements Runnable{
    final LockActivity activity;
    LockRefreshTask2(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.dismissLoading();
    }

}
