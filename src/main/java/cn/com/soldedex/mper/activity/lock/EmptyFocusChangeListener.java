/*
 * Focus listener for the lock dialog whose callback ignores every focus change; it keeps a
 * reference to the activity but never uses it.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.View;

/**
 * 空焦点变化监听器
 */
class EmptyFocusChangeListener implements View.OnFocusChangeListener {
    final LockDialogActivity activity;

    EmptyFocusChangeListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {}
}
