package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;

/**
 * Hides the soft keyboard, flag 2 being HIDE_NOT_ALWAYS, and then always finishes the activity.
 */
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
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 2);
		}
		activity.finish();
	}

}
