/*
 * Hides the soft keyboard when some view holds focus, then finishes the loan activity; the focus
 * check avoids calling getWindowToken on null when nothing is focused.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements android.view.View.OnClickListener {
	final FinanceLoanActivity activity;

	HideKeyboardClickListener(FinanceLoanActivity financeloanactivity)
     {
          activity = financeloanactivity;
     }
	
	@Override
	public void onClick(View v) {
		if(activity.getCurrentFocus() != null){
			//隐藏键盘
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		activity.finish();
	}

}
