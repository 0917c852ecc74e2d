/*
 * Shows the activity's loading dialog and sends what 4 to locationHandler; with a null dialog,
 * neither step happens.
 */
package cn.com.soldedex.mper.activity;

/**
 * 显示loading对话框，并通知启动loading动画
 */
class ShowDialogRunnable implements Runnable {

	final PagedListActivity activity;

	ShowDialogRunnable(PagedListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.loadingDialog != null) {
			activity.loadingDialog.show();
			activity.locationHandler
					.sendEmptyMessage(4);
		}
	}

}
