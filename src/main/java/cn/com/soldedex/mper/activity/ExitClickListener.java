/*
 * Click handler that closes every activity held by the owner's activity manager, when there is
 * one, and then finishes the owner itself.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final NewHuiCaiLiCaiActivity owner;

    ExitClickListener(NewHuiCaiLiCaiActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View view) {
        if (owner.activityManager != null) {
            owner.activityManager.removeAllActivities();
        }
        owner.finish();
    }
}
