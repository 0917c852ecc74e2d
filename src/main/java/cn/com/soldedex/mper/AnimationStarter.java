/*
 * Reads the explosion layer's frame animation into the activity's splashAnim field, then sends
 * message 1 after 100 ms so SplashHandler starts it.
 */
package cn.com.soldedex.mper;

import android.graphics.drawable.AnimationDrawable;
import android.os.Message;

class AnimationStarter implements Runnable {
	final Splash activity;

	AnimationStarter(Splash activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		this.activity.splashAnim = (AnimationDrawable) this.activity.explosionLayer.getBackground();
		Message msg = new Message();
		msg.what = 1;
		this.activity.splashHandler.sendMessageDelayed(msg, 100);
	}
}
