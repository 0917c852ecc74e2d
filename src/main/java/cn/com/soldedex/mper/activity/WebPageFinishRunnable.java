/*
 * Stops and clears the loading animation if one is running, then dismisses the dialog on every
 * call, even when no animation was started.
 */
package cn.com.soldedex.mper.activity;

/**
 * 页面加载完毕
 * @see JiaYouKaWebViewClient
 */
class WebPageFinishRunnable implements Runnable {

	final JiaYouKaWebViewClient outer;

	WebPageFinishRunnable(JiaYouKaWebViewClient outer) {
		this.outer = outer;
	}

	@Override
	public void run() {
		if (outer.activity.loadingAnimation != null) {
			outer.activity.loadingAnimation.stop();
			outer.activity.loadingAnimation = null;
		}
		outer.activity.loadingDialog.dismiss();
	}
}
