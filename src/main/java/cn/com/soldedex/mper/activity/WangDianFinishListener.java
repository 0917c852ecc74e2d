/*
 * Click handler that finishes the owning WangDianChaXun activity, closing the screen when it is
 * tapped.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class WangDianFinishListener implements android.view.View.OnClickListener {

	final WangDianChaXun activity;
	
	WangDianFinishListener(WangDianChaXun wangDianChaXun) {
		activity = wangDianChaXun;
	}

	@Override
	public void onClick(View v) {
		//关闭
		activity.finish();
	}

}
