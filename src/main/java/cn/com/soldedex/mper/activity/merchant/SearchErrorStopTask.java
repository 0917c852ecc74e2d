/*
 * Task run on load failure that stops the loading animation, clears it and dismisses the dialog.
 * If the animation was never started, the dialog stays open.
 */
package cn.com.soldedex.mper.activity.merchant;

class SearchErrorStopTask implements Runnable {
	final MerchantSearchHandler holder;

	SearchErrorStopTask(MerchantSearchHandler merchantsearchhandler) {
		super();
		this.holder = merchantsearchhandler;
	}

	@Override
	public void run() {
		if (holder.activity.loadingAnimation != null) {
			holder.activity.loadingAnimation.stop();
			holder.activity.loadingAnimation = null;
			holder.activity.loadingDialog.dismiss();
		}
	}
}
