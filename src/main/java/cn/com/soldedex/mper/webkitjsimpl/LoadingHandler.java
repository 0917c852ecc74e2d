/*
 * Drives MsgClientJsImpl's loading animation from message codes: 1 starts the loading layout's
 * background AnimationDrawable, 2 stops and clears it, then dismisses the loading dialog.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
	final MsgClientJsImpl owner;
	
	LoadingHandler(MsgClientJsImpl amsgclientjsimpl) {
		this.owner = amsgclientjsimpl;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1: { // 开始加载动画
			// The null check makes repeated start messages harmless, with the field doubling as
			// the running flag.
			if (owner.loadingAnimation == null) {
				owner.loadingAnimation = (AnimationDrawable) this.owner.loadingLayout
						.getBackground();
				owner.loadingAnimation.start();
			}
			break;
		}
		case 2: { // 停止加载动画并关闭对话框
			if (owner.loadingAnimation != null) {
				owner.loadingAnimation.stop();
				owner.loadingAnimation = null;
			}
			owner.loadingDialog.dismiss();

			break;
		}
		default:
			break;
		}
	}
}
