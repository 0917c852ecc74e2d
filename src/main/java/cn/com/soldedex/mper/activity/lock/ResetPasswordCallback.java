/*
 * Drives the two-entry gesture setup on the lock reset screen, keeping the first pattern in the
 * activity's pattern field. A matching second entry is encoded and sent with its length through
 * the JavaScript bridge, and then the screen closes. A mismatch shakes the hint and clears the
 * pattern so setup starts over.
 */
package cn.com.soldedex.mper.activity.lock;

import android.widget.Toast;

import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

class ResetPasswordCallback implements OnPasswordCompleteListener {
    final LockResetActivity activity;

    ResetPasswordCallback(LockResetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(String enteredPassword) {
        if ("".equals(activity.pattern)) {
            activity.pattern = enteredPassword;
            activity.infoView.setText("再次绘制密码");
            activity.updateCircles(activity.pattern);
        } else if (activity.pattern.equals(enteredPassword)) {
            try {
                activity.updateCircles(activity.pattern);
                int length = enteredPassword.length();
                String encodedPassword = activity.encodeText(enteredPassword);
                SysClientJsImpl.getInstance().setLockPassword(encodedPassword, length, activity);

                // The network check runs after the bridge call, so the toast is only a warning and
                // the screen still finishes.
                if (!activity.isNetworkAvailable()) {
                    Toast.makeText(activity.getParent(), "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
                }
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            activity.infoView.setText("两次密码不一致，请重新绘制");
            activity.infoView.startAnimation(activity.shakeAnim);
            activity.pattern = "";
            activity.updateCircles(activity.pattern);
        }
    }
}
