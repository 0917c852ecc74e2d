/*
 * Hides the reset screen's loading overlay by stopping the frame animation and dismissing the
 * loading dialog.
 */
package cn.com.soldedex.mper.activity.lock;

// 隐藏加载动画任务
class HideLoadingTask implements Runnable {
    final NewLockResetActivity activity;

    HideLoadingTask(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.loadingAnim != null) {
            activity.loadingAnim.stop();
            // Setting this to null lets ShowLoadingTask fetch and start the animation again on the
            // next show.
            activity.loadingAnim = null;
        }
        activity.loadingDialog.dismiss();
    }
}
