package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.view.View;

/**
 * 进入主界面: opens the main screen and closes the welcome screen.
 */
class EnterMainClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    EnterMainClickListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, NewMainActivity.class));
        // Finishing the welcome screen after starting the main one keeps Back from returning to
        // it.
        activity.finish();
    }
}
