/*
 * Receives the result of an add on the detail page and closes the progress dialog through the
 * activity. It then shows a success dialog when msg.what is 0, or a failure dialog for any other
 * value.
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
class NewSalesInfoResultHandler extends Handler{

	/**
	 * 外部Ｃｌａｓｓ
	 */
	final NewSalesInfoDetailActivity activity;

	/**
	 * 内部结果处理的句柄类
	 */
	NewSalesInfoResultHandler(NewSalesInfoDetailActivity activity) {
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
			// The builder is stored in the activity's dialogBuilder field and replaces any earlier
			// one. The dialog has only a confirm button with no listener, so tapping the button
			// just closes the dialog.
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setTitle(activity.getResources().getText(R.string.add_success))
					.setMessage(activity.getResources().getText(R.string.add_sucess_msg))
					.setPositiveButton(activity.getResources().getText(R.string.confirm),null);

			AlertDialog alert = activity.dialogBuilder.create();
			// Touches outside the dialog do not close it.
			alert.setCanceledOnTouchOutside(false);
			alert.show();

		} else{
			activity.dialogBuilder = new AlertDialog.Builder(activity);
			activity.dialogBuilder.setTitle(activity.getResources().getText(R.string.add_failed))
			.setMessage(activity.getResources().getText(R.string.add_failed_msg))
			.setPositiveButton(activity.getResources().getText(R.string.confirm),null);

			AlertDialog alert = activity.dialogBuilder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}
}
