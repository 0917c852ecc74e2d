/*
 * Click handler that finishes the skin list activity, so the screen below it shows again.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class SkinListFinishListener implements android.view.View.OnClickListener {

	final SkinInfoListActivity activity;
	SkinListFinishListener(SkinInfoListActivity skinInfoListActivity){
		activity = skinInfoListActivity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
