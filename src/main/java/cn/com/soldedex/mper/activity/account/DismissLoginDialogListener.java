/*
 * Positive-button handler of ShowLoginDialogTask's two-button dialog. It only closes the dialog
 * and leaves opening the url to the negative button's OpenUrlOrDismissListener.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

/**
 * @classDescription： 关闭登陆提示对话框
 */
class DismissLoginDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 显示登录弹窗
	 */
	final ShowLoginDialogTask task;

	/**
	 * 构造方法
	 * @param pTask
	 */
	DismissLoginDialogListener(ShowLoginDialogTask pTask) {
		task = pTask;
	}

	/**
	 * 关闭
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		pDialog.dismiss();
	}
}
