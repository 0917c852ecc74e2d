/*
 * Handler for the confirm button of ShowMessageDialogTask's dialog. It closes the dialog and, when
 * a jump address is pending in extraTextU, finishes the login page and opens that address, made
 * absolute, in NewBBarActivity.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.content.Intent;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

/**
 * @classDescription： 跳转
 */
class NavigateToBBarListener implements DialogInterface.OnClickListener {
	/**
	 * 消息显示
	 */
	final ShowMessageDialogTask task;

	/**
	 * 构造方法
	 * @param pTask
	 */
	NavigateToBBarListener(ShowMessageDialogTask pTask) {
		task = pTask;
	}

	/**
	 * 跳转URL
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		pDialog.dismiss();
		
		if(task.activity.extraTextU != null) {
			task.activity.nextIntent2 = new Intent(task.activity,
					NewBBarActivity.class);
			task.activity.nextIntent2.putExtra("radio", task.activity.radioValue);
			task.activity.nextIntent2.putExtra("url",
					UrlConfig.getAbsoluteUrl(task.activity.extraTextU));
			// Clearing extraTextU makes the jump one-shot, so a later message dialog will not
			// reopen it.
			task.activity.extraTextU = null;
			task.activity.finish();
			task.activity.startActivity(task.activity.nextIntent2);
		}
	}
}
