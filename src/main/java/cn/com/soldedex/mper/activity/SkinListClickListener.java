/*
 * Click handler that branches on the clicked view's id; every id reaches the default branch, which
 * returns without acting.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class SkinListClickListener implements android.view.View.OnClickListener {

	final SkinInfoListActivity activity;
	SkinListClickListener(SkinInfoListActivity skinInfoListActivity){
		activity = skinInfoListActivity;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

}
