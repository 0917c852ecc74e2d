/*
 * Handler for BuyInfoBaoBenEnclosed that turns message codes into UI actions on the thread it is
 * bound to. Code 1 opens the file at the activity's pendingUrl, 2 shows a short failure toast, and
 * 3 starts the loading animation.
 */
package cn.com.soldedex.mper.activity.licai;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class BaoBenHandler extends Handler {
    final BuyInfoBaoBenEnclosed activity;

    BaoBenHandler(BuyInfoBaoBenEnclosed activity) {
      this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      switch (msg.what) {
        case 1:
          activity.openQuoteFile(activity.pendingUrl);
          break;
        case 2:
          Toast.makeText(activity.host, "获取数据失败", Toast.LENGTH_SHORT).show();
          break;
        case 3:
          // Only the first code-3 message starts the animation. Later ones see the cached drawable
          // and do nothing.
          if (activity.loadingAnimation == null) {
            activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout.getBackground();
            activity.loadingAnimation.start();
          }
          break;
      }

    }
  }
