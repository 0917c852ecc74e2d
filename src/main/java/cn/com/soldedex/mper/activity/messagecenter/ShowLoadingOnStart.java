/*
 * Posted by loadNextPage before each load: if the loading dialog exists, it shows it and sends
 * code 4 to start its animation.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class ShowLoadingOnStart implements Runnable {

	final MessageCenterListBaseActivity activity;

	ShowLoadingOnStart(MessageCenterListBaseActivity act) {
		this.activity = act;
	}

	public void run() {
		if(activity.loadingDialog!=null){
		activity.loadingDialog.show();
		activity.locationHandler.sendEmptyMessage(4);
		}
	}
}
