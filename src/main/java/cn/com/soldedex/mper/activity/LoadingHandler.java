/*
 * Handles the location and loading steps of PagedListActivity by message code. Code 2 shows the
 * loading dialog and starts location, and 4 starts the loading animation. Code 0 takes a
 * BDLocation from obj, stops location and the animation, and sends 1 to locationHandler. Code 1
 * resets the list.
 */
package cn.com.soldedex.mper.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;

class LoadingHandler extends Handler {
	
	final PagedListActivity activity;

	LoadingHandler(PagedListActivity activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 取得当前位置数据
			activity.location = (BDLocation) msg.obj;
			// 停止定位
			activity.locationHelper.stopLocation();
			// 停止loading动画
			activity.host.runOnUiThread(new HandlerStopLoadingRunnable(this));
			// 开始加载列表
			activity.locationHandler.sendEmptyMessage(1);
			break;
		case 1:
			// 正式加载列表
			activity.resetList();
			break;
		case 2:
			// 显示loading对话框
			activity.host.runOnUiThread(new HandlerShowDialogRunnable(this));
			// 开始地图定位
			activity.locationHelper.startLocation();
			break;
		case 4:
			// 启动loading动画
			if (activity.loadingAnimation == null) {
				activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout
						.getBackground();
				activity.loadingAnimation.start();
			}
			break;
		}
	}

}
