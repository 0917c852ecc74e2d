/*
 * Broadcast receiver that answers a session timeout by resetting each of the four activity groups
 * to its first screen and showing a notice dialog. A group is reset only when its static instance
 * exists. The work runs on the first broadcast only: shownCount is raised after the dialog shows
 * and never lowered, so later broadcasts to the same receiver are ignored.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.soldedex.mper.R;

class SessionTimeoutReceiver extends BroadcastReceiver {
    /**
     * Counts the dialogs this receiver has shown; any value above zero blocks further handling.
     */
    private int shownCount = 0;
    final NewMainActivity owner;

    SessionTimeoutReceiver(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.shownCount == 0) {
            if (OneGroupActivity.instance != null) {
                OneGroupActivity.instance.clearStack();
                OneGroupActivity.instance.startNewActivity(new Intent(owner, MyLoveActivity.class));
            }
            if (TwoGroupActivity.instance != null) {
                TwoGroupActivity.instance.clearStack();
                TwoGroupActivity.instance.startNewActivity(new Intent(owner, JinRongActivity.class));
            }
            if (ThreeGroupActivity.instance != null) {
                ThreeGroupActivity.instance.clearStack();
                ThreeGroupActivity.instance.startNewActivity(new Intent(owner, ShengHuoActivity.class));
            }
            if (FourGroupActivity.instance != null) {
                FourGroupActivity.instance.clearStack();
                FourGroupActivity.instance.startNewActivity(new Intent(owner, GengDuoActivity.class));
            }
            // The dialog uses the main activity as its context, and a tap outside it does not
            // close it.
            AlertDialog.Builder builder = new AlertDialog.Builder(owner);
            builder.setMessage(owner.context.getResources().getString(R.string.session_timeout)).setTitle(owner.context.getResources().getString(R.string.systemMSG)).setPositiveButton(R.string.setseedpwd_btn_submit, new SessionDismissListener(this));
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            this.shownCount++;
        }
    }
}
