/*
 * Turns message codes into UI actions on BuyInfoActivity: 1 opens the quote PDF for quoteTitle, 2
 * shows a failure toast, 3 starts the loading animation, and any other code is ignored.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BuyInfoHandler extends Handler {
    final BuyInfoActivity activity;

    BuyInfoHandler(BuyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1:
            activity.openQuotePdf(activity.quoteTitle);
            break;
        case 2:
            Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT).show();
            break;
        case 3:
            // Starts the animation only once, and the cast requires loadingLayout's background to
            // be an AnimationDrawable.
            if (activity.loadingAnimation == null) {
                activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout.getBackground();
                activity.loadingAnimation.start();
            }
            break;
        default:
            break;
        }
    }
}
