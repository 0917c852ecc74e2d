/*
 * Drives the two-entry gesture setup on the new lock reset screen, keeping the first pattern in
 * the activity's version field. A first entry is stored and the user is asked to draw again. A
 * matching second entry shows loading and runs SetGestureLockRunnable on the thread pool. A
 * mismatch shakes the hint and clears the stored pattern, so setup starts over.
 */
package cn.com.soldedex.mper.activity.lock;

import cn.com.soldedex.mper.data.ThreadPoolManager;

class NewPasswordCallback implements OnPasswordCompleteListener {
    final NewLockResetActivity activity;

    NewPasswordCallback(NewLockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String enteredPassword) {
        if ("".equals(activity.version)) {
            activity.version = enteredPassword;
            activity.infoView.setText("再次绘制密码");
            activity.updateCircles(activity.version);
        } else if (activity.version.equals(enteredPassword)) {
            activity.showLoading();
            activity.updateCircles(activity.version);
            activity.hint = enteredPassword;
            if (!activity.canGoBack) {
                activity.canGoBack = true;
            }
            ThreadPoolManager.execute(new SetGestureLockRunnable(activity));
        } else {
            activity.infoView.setText("两次密码不一致，请重新绘制");
            activity.infoView.startAnimation(activity.shakeAnim);
            activity.version = "";
            activity.updateCircles(activity.version);
        }
    }
}
