/*
 * Confirm button of the logout dialog; it calls NavigationUtil.navigateToDefault with the
 * financial activity reached through the owning JinRongLogoutClickListener.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

/**
 * 退出确认按钮
 */
class LogoutConfirmListener2 implements DialogInterface.OnClickListener {

	final JinRongLogoutClickListener owner;

	LogoutConfirmListener2(JinRongLogoutClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		NavigationUtil.navigateToDefault(owner.activity);
	}
}
