/*
 * Close action for the deposit calculator screen: if a view has focus, it asks the activity's
 * input method manager to hide the soft keyboard from that view's window, then finishes the
 * activity.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class FinanceTemporaryCloseListener implements View.OnClickListener {

    FinanceTemporaryCloseListener(FinanceTemporaryActivity financeTemporaryActivity) {
        this.activity = financeTemporaryActivity;
    }

    public void onClick(View view) {
        if (this.activity.getCurrentFocus() != null) {
            this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        this.activity.finish();
    }

    final FinanceTemporaryActivity activity;
}
