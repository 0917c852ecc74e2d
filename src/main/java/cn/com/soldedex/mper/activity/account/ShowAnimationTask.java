/*
 * Shows the loading dialog. Only on the first run, while loadingAnimation is null, it takes the
 * loading layout's background as the animation and starts it if it is not already running; later
 * runs only show the dialog.
 */
package cn.com.soldedex.mper.activity.account;

import android.graphics.drawable.AnimationDrawable;

/**
 * 显示动画加载bg
 */
class ShowAnimationTask implements Runnable {
   final LoginMBankActivityNew activity;

   ShowAnimationTask(LoginMBankActivityNew activity) {
    this.activity = activity;
   }

   /* (non-Javadoc)
    * @see java.lang.Runnable#run()
    */
   @Override
   public void run() {
     activity.loadingDialog.show();
     //动画播放
     if (activity.loadingAnimation == null) {
       // The cast requires the layout's background to be an AnimationDrawable; any other drawable
       // throws ClassCastException.
       activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout.getBackground();
       if (!activity.loadingAnimation.isRunning()) {
         activity.loadingAnimation.start();
       }
     }
   }
  }
