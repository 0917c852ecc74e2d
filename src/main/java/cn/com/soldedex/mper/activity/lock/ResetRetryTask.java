/*
 * Runnable that hides the reset screen's loading overlay through the activity's hideLoading.
 */
package cn.com.soldedex.mper.activity.lock;

// 隐藏加载动画任务
class ResetRetryTask implements Runnable {
    final NewLockResetActivity activity;

    ResetRetryTask(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.hideLoading();
    }
}
