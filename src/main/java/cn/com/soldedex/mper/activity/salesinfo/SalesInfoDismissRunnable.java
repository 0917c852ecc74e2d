/*
 * Closes the sales info detail page's progress dialog and clears its loading flag. progressDialog
 * must be set before this runs.
 */
package cn.com.soldedex.mper.activity.salesinfo;

/**
 * 关闭进度条线程
 *
 */
class SalesInfoDismissRunnable implements Runnable {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SalesInfoDetailActivity activity;
	
	/**
	 * 构造函数
	 */
	SalesInfoDismissRunnable(SalesInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 线程运行起来
	 */
	@Override
	public void run() {
		activity.progressDialog.dismiss();
		activity.loading = false;
	}
}
