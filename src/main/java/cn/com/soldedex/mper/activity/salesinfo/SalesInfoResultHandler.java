/*
 * Receives the result of an add on the sales info detail page and closes the progress dialog
 * through the activity. It then shows a success dialog when msg.what is 0, or a failure dialog
 * otherwise.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import cn.com.soldedex.mper.R;

/**
 * 结果处理的句柄内部类
 *
 */
class SalesInfoResultHandler extends Handler{

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final SalesInfoDetailActivity activity;

	/**
	 * 内部结果处理的句柄类
	 */
	SalesInfoResultHandler(SalesInfoDetailActivity activity) {
		this.activity = activity;
	}

	/*
	 * 处理添加结果，弹出提示框
	 */
	@Override
	public void handleMessage(Message msg) {

        // The progress dialog is closed on every result, whether the add succeeded or failed.
        activity.dismissOnUiThread();

		if (msg.what == 0) {
			// The dialog is built on the parent reached through the activity's activity field, not
			// on the page itself. The new builder replaces any earlier one in dialogBuilder.
			activity.dialogBuilder = new AlertDialog.Builder(activity.activity.getParent());
			activity.dialogBuilder.setTitle(activity.getResources().getText(R.string.add_success))
					.setMessage(activity.getResources().getText(R.string.add_sucess_msg))
					.setPositiveButton(activity.getResources().getText(R.string.confirm),null);

			AlertDialog alert = activity.dialogBuilder.create();
			// Touches outside the dialog do not close it. The confirm button has no listener, so
			// it only closes the dialog.
			alert.setCanceledOnTouchOutside(false);
			alert.show();

		} else{
			activity.dialogBuilder = new AlertDialog.Builder(activity.activity.getParent());
			activity.dialogBuilder.setTitle(activity.getResources().getText(R.string.add_failed))
			.setMessage(activity.getResources().getText(R.string.add_failed_msg))
			.setPositiveButton(activity.getResources().getText(R.string.confirm),null);

			AlertDialog alert = activity.dialogBuilder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}
}
