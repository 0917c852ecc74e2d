package cn.com.soldedex.mper.activity.contacts;

import android.view.View;

/**
 * Hides the keyboard, then closes the activity. getCurrentFocus returns null when no view has
 * focus, which throws here.
 */
class HideKeyboardClickListener implements View.OnClickListener {

	final SortContactsActivity activity;

	HideKeyboardClickListener(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.inputMethodManager.hideSoftInputFromWindow(this.activity
				.getCurrentFocus().getWindowToken(), 2);
		activity.finish();
	}
}
