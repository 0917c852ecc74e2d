package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;

/**
 * Same as EnterMainClickListener, for WelcomeActivity2: opens the main screen and closes
 * the welcome screen.
 */
class EnterMainClickListener2 implements View.OnClickListener {
    final WelcomeActivity2 activity;

    EnterMainClickListener2(WelcomeActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewMainActivity.class));
        // Same order as in EnterMainClickListener: start the main screen first, then finish, so
        // Back skips the welcome screen.
        activity.finish();
    }
}
