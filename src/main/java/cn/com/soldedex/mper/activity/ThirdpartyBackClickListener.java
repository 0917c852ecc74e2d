/*
 * Back handler for the third-party screen: in special mode it asks for confirmation through the
 * exit-chat dialog, and otherwise it finishes the activity at once.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class ThirdpartyBackClickListener implements android.view.View.OnClickListener {

	final ThirdpartyActivity activity;
	
	ThirdpartyBackClickListener(ThirdpartyActivity thirdpartyActivity) {
		activity = thirdpartyActivity;
	}

	@Override
	public void onClick(View v) {
			if (activity.isSpecialMode) {
				activity.showExitChatConfirmDialog();
			} else {
				activity.finish();
			}
	}
}
