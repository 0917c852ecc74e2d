/*
 * When its view gains focus, this tints the lock dialog's negative button light blue, as
 * FirstFieldFocusListener does for the positive button; losing focus leaves the color untouched.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

import cn.com.soldedex.mper.R;

class SecondFieldFocusListener implements View.OnFocusChangeListener {
    final LockDialogActivity activity;

    SecondFieldFocusListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.negativeButton.setTextColor(activity.getResources().getColor(R.color.blue_light));
        }
    }
}
