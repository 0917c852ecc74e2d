/*
 * Touching the password field focuses it, moves the cursor to the end of its text and hides the
 * soft keyboard.
 */
package cn.com.soldedex.mper.activity.lock;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class PasswordFieldTouchListener implements View.OnTouchListener {
    final LockDialogActivity activity;

    PasswordFieldTouchListener(LockDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.pwdEdit.requestFocus();
        activity.pwdEdit.setSelection(activity.pwdEdit.getText().toString().length());
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService("input_method");
        inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // Returning true consumes the touch, so the field's own touch handling does not run.
        return true;
    }
}
