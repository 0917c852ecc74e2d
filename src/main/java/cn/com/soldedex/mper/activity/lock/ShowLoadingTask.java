/*
 * Shows the reset screen's loading dialog and starts the frame animation taken from the loading
 * layout's background.
 */
package cn.com.soldedex.mper.activity.lock;

import android.graphics.drawable.AnimationDrawable;

class ShowLoadingTask implements Runnable {
    final NewLockResetActivity activity;

    ShowLoadingTask(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadingDialog.show();
        // The animation is fetched only while the field is null, which HideLoadingTask restores.
        // Repeated shows therefore reuse the animation that is already running.
        if (activity.loadingAnim == null) {
            activity.loadingAnim = (AnimationDrawable) activity.loadingLayout.getBackground();
            if (!activity.loadingAnim.isRunning()) {
                activity.loadingAnim.start();
            }
        }
    }
}
