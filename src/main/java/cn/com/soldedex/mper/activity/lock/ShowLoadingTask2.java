/*
 * Shows the loading dialog and starts the frame animation taken from loadingLayout's background.
 */
package cn.com.soldedex.mper.activity.lock;

import android.graphics.drawable.AnimationDrawable;

class ShowLoadingTask2  implements Runnable{
    final LockActivity activity;
    ShowLoadingTask2(LockActivity activity){
        this.activity=activity;
    }
    @Override
    public void run() {
        activity.loadingDialog.show();
        // The animation is fetched and started only while the field is null. HideLoadingTask2
        // clears it, so each show after a hide starts it again.
        if (activity.loadingAnimation == null) {
            activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout.getBackground();
            if (!activity.loadingAnimation.isRunning()) {
                activity.loadingAnimation.start();
            }
        }
    }

}
