/*
 * Dialog button handler that discards the login page's pending jump address and then closes the
 * dialog.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

/**
 * @classDescription： 清空待跳转地址监听器
 */
class ClearPendingUrlListener implements DialogInterface.OnClickListener {
	/**
	 * 消息显示
	 */
	final ShowMessageDialogTask task;

	/**
	 * 构造方法
	 * @param pTask
	 */
	ClearPendingUrlListener(ShowMessageDialogTask pTask) {
		task = pTask;
	}

	/**
	 * 清空待跳转地址并关闭
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		// NavigateToBBarListener opens a page only while extraTextU is non-null, so clearing it
		// cancels that jump.
		task.activity.extraTextU = null;
		pDialog.dismiss();
	}
}
