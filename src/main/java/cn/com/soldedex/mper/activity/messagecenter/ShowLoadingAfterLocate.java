/*
 * Posted by LocationHandler for code 2: if the loading dialog exists, it shows it and sends code 4
 * to start its animation.
 */
package cn.com.soldedex.mper.activity.messagecenter;

class ShowLoadingAfterLocate implements Runnable {

	final LocationHandler handler;

	ShowLoadingAfterLocate(LocationHandler handler) {
		this.handler = handler;
	}

	public void run() {
		if(handler.activity.loadingDialog!=null){
			handler.activity.loadingDialog.show();
			handler.activity.locationHandler.sendEmptyMessage(4);
			}
	}
}
