package cn.com.soldedex.mper.activity.contacts;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the payee list by the text typed in the filter field.
 */
class FilterTextWatcher implements TextWatcher {

	final SortContactsActivity activity;

	FilterTextWatcher(SortContactsActivity activity) {
		this.activity = activity;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Runs on every change, deletions included; a cleared field passes an empty string.
		activity.filterContacts(s.toString());
	}

	public void afterTextChanged(Editable s) {
	}
}
