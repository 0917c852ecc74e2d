/*
 * When its view gains focus, this tints the lock dialog's positive button with the light blue
 * color; losing focus leaves the color untouched.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

import cn.com.soldedex.mper.R;

class FirstFieldFocusListener implements View.OnFocusChangeListener {
    final LockDialogActivity activity;

    FirstFieldFocusListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.positiveButton.setTextColor(activity.getResources().getColor(R.color.blue_light));
        }
    }
}
