/*
 * Click handler that finishes the owning TeHuiShangHu activity when its view is tapped.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class TeHuiFinishListener implements android.view.View.OnClickListener {

	final TeHuiShangHu activity;
	TeHuiFinishListener(TeHuiShangHu teHuiShangHu){
		activity = teHuiShangHu;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
