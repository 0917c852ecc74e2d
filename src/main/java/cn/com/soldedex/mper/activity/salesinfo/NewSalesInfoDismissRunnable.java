/*
 * Closes the detail page's progress dialog when one exists, then clears the page's loading flag to
 * mark the load as finished.
 */
package cn.com.soldedex.mper.activity.salesinfo;

/**
 * 关闭进度条线程
 *
 */
class NewSalesInfoDismissRunnable implements Runnable {

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final NewSalesInfoDetailActivity activity;
	
	/**
	 * 构造函数
	 */
	NewSalesInfoDismissRunnable(NewSalesInfoDetailActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * 线程运行起来
	 */
	@Override
	public void run() {
		// 进度条关闭,加载数据完成
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// 加载数据结束
		activity.loading = false;
	}
}
