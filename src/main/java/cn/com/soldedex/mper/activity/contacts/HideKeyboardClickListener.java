package cn.com.soldedex.mper.activity.contacts;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard, then closes the activity. getCurrentFocus returns null when no view has
 * focus, in which case the keyboard is not hidden.
 */
class HideKeyboardClickListener implements View.OnClickListener {

	final SortContactsActivity activity;

	HideKeyboardClickListener(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		View focus = this.activity.getCurrentFocus();
		if (focus != null) {
			this.activity.inputMethodManager.hideSoftInputFromWindow(focus
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
		activity.finish();
	}
}
