/*
 * Cancels the lock dialog: it marks the shared result intent with the "cancle" extra, returns that
 * intent as result 258, and finishes the activity.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final LockDialogActivity activity;

    CancelClickListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.intent.putExtra("cancle", "cancel");
        activity.setResult(258, activity.intent);
        activity.finish();
    }
}
