/*
 * Click handler that finishes the owning ThirdpartyActivity right away, with no special-mode
 * confirmation.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class ThirdpartyFinishListener implements android.view.View.OnClickListener {

	final ThirdpartyActivity activity;
	
	ThirdpartyFinishListener(ThirdpartyActivity thirdpartyActivity) {
		activity = thirdpartyActivity;
	}

	@Override
	public void onClick(View v) {
			activity.finish();
	}

}
