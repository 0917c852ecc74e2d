/*
 * Hides the soft keyboard on the deposit calculator without closing the screen. It does nothing
 * unless both the activity's input method manager and a focused view exist, since the window token
 * comes from the focused view.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FinanceTemporaryKeyboardListener implements View.OnClickListener {

    FinanceTemporaryKeyboardListener(FinanceTemporaryActivity financeTemporaryActivity) {
        this.activity = financeTemporaryActivity;

    }

    public void onClick(View view) {
        if (this.activity.inputMethodManager != null && this.activity.getCurrentFocus() != null) {
            this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    final FinanceTemporaryActivity activity;
}
