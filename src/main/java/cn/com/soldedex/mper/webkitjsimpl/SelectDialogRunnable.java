package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;

/**
 * Shows the business screen's choice list (dialog 1) on the main thread.
 */
class SelectDialogRunnable implements Runnable {
	final BusinessActivity businessActivity;

	SelectDialogRunnable(BusinessActivity activity) {
		this.businessActivity = activity;
	}

	@Override
	public void run() {
		// A managed dialog: the activity creates it once under id 1 and reuses it on later calls.
		businessActivity.showDialog(1);
	}
}
