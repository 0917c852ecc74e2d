/*
 * Click handler that finishes the owning WapActivity when the view it is attached to is tapped.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class WapFinishListener implements android.view.View.OnClickListener {

	final WapActivity activity;
	WapFinishListener(WapActivity wapActivity) {
		activity = wapActivity;
	}
	@Override
	public void onClick(View v) {
		//关闭
		activity.finish();
	}

}
