/*
 * Cancel button of the logout dialog; it only dismisses the dialog, leaving the session and the
 * current screen unchanged.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

/**
 * 退出取消按钮
 */
class LogoutCancelListener2 implements DialogInterface.OnClickListener {

	final JinRongLogoutClickListener owner;

	LogoutCancelListener2(JinRongLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
