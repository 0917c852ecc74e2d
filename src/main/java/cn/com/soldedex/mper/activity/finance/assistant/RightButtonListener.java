/*
 * Click handler for the loan calculator that only hides the soft keyboard from the focused view's
 * window. With no focused view it does nothing, and the activity stays open either way.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class RightButtonListener implements View.OnClickListener {

    RightButtonListener(FinanceLoanActivity financeLoanActivity) {
        this.activity = financeLoanActivity;
    }

    public void onClick(View view) {
        if (this.activity.getCurrentFocus() != null) {
            this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    final FinanceLoanActivity activity;
}
