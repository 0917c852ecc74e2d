/*
 * Back handler for NodeSearchActivity: it hides the soft keyboard if it can, then finishes the
 * activity.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

class CloseSearchClickListener implements OnClickListener {

	final NodeSearchActivity activity;
	
	CloseSearchClickListener(NodeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Both checks matter: inputMethodManager is set only in initData, and hiding the keyboard
		// needs the window token of a focused view.
		if(activity.inputMethodManager!=null && activity.getCurrentFocus()!=null)
			activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		activity.finish();
	}
}
