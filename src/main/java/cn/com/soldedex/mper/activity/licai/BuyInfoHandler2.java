/*
 * Handler for BuyInfoEnclosed messages. A what of 1 passes the owner's pendingData to
 * downloadAndOpenQuote, 2 shows a short failure toast, and 3 starts the loading animation.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BuyInfoHandler2 extends Handler {

	final BuyInfoEnclosed owner;

	BuyInfoHandler2(BuyInfoEnclosed owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			owner.downloadAndOpenQuote(owner.pendingData);
			break;

		case 2:
			Toast toast = Toast.makeText(owner.host, "获取数据失败",
					Toast.LENGTH_SHORT);
			toast.show();
			break;
		case 3:
			// The animation is taken from the loading layout's background only once; later what 3
			// messages leave the existing one alone.
			if (owner.loadingAnimation == null) {
				owner.loadingAnimation = (AnimationDrawable) owner.loadingLayout.getBackground();
				owner.loadingAnimation.start();
			}
			break;
		default:
			break;
		}
	}
};
