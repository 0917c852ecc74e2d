/*
 * Dialog button handler for AlertInfoDialogRunnable dialogs; it closes the dialog it is attached
 * to and has no other effect.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;

/**
 * @classDescription： 关闭对话框
 */
class DismissDialogListener implements DialogInterface.OnClickListener {

	/**
	 * 提示
	 */
	final AlertInfoDialogRunnable host;

	/**
	 * 构造方法
	 * @param pHost
	 */
	DismissDialogListener(AlertInfoDialogRunnable pHost) {
		host = pHost;
	}

	/**
	 * 关闭
	 */
	public void onClick(DialogInterface pDialog, int pWhich) {
		pDialog.dismiss();
	}
}
