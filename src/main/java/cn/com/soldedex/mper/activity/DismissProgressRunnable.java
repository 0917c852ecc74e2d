/*
 * Hides the third-party activity's loading indicator: it stops and clears the loading animation if
 * one is set, then dismisses the loading dialog.
 */
package cn.com.soldedex.mper.activity;

class DismissProgressRunnable implements Runnable {

	final ThirdpartyChromeClient outer;
	DismissProgressRunnable(ThirdpartyChromeClient thirdpartyChromeClient) {
		outer = thirdpartyChromeClient;
	}

	@Override
	public void run(){
		if(outer.activity.loadingAnimation!=null){
			outer.activity.loadingAnimation.stop();
			outer.activity.loadingAnimation=null;
		}
		outer.activity.loadingDialog.dismiss();
	}
}
