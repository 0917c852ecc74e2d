/*
 * Makes the filter field focusable and toggles the soft keyboard, showing it when hidden and
 * hiding it when shown.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.view.View;

class ShowInputClickListener implements View.OnClickListener {

	final SortContactsActivity activity;

	ShowInputClickListener(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.filterEdit.setFocusable(true);
		this.activity.inputMethodManager.toggleSoftInput(0, 2);
	}
}
