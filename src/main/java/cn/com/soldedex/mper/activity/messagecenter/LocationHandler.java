/*
 * Drives start-up through message codes. Code 2 shows the loading dialog and starts locating. Code
 * 0 stores the BDLocation from msg.obj, stops locating, hides the dialog and sends 1. Code 1
 * reloads the first page, and code 4 starts the loading animation.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;

class LocationHandler extends Handler {

	final MessageCenterListBaseActivity activity;

	LocationHandler(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// 定位完成，停止 locationHelper
			activity.location = (BDLocation) msg.obj;
			activity.locationHelper.stopLocation();
			activity.host.runOnUiThread(new HideLoadingAfterLocate(this));
			// 发送, 定位成功
			activity.locationHandler.sendEmptyMessage(1);
			break;
		case 1:
			
			activity.reloadFirstPage();
			break;
		case 2:
			// 开启 locationHelper，开始定位
			activity.host.runOnUiThread(new ShowLoadingAfterLocate(this));
			activity.locationHelper.startLocation();
			break;

		case 4:
			// 启动加载动画
			if (activity.loadingAnimation == null) {
				activity.loadingAnimation = (AnimationDrawable) activity.loadingContainer
						.getBackground();
				activity.loadingAnimation.start();
			}
			break;
		default:

			break;
		}

	}
}
