/*
 * Undoes ShowLoadingTask2: it stops the loading animation and dismisses the loading dialog.
 */
package cn.com.soldedex.mper.activity.lock;

class HideLoadingTask2  implements Runnable{
    final LockActivity activity;
    HideLoadingTask2(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        if (activity.loadingAnimation != null) {
            activity.loadingAnimation.stop();
            // Clearing the field lets the next ShowLoadingTask2 fetch and start the animation
            // again.
            activity.loadingAnimation = null;
        }
        activity.loadingDialog.dismiss();
    }
}
