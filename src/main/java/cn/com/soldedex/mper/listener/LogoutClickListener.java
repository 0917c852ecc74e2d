/*
 * Shows a logout confirmation dialog built from the controller's context and strings.
 */
package cn.com.soldedex.mper.listener;

import android.app.AlertDialog;
import android.view.View;

import cn.com.soldedex.mper.R;

class LogoutClickListener implements View.OnClickListener {
	final MainMenuController controller;
	LogoutClickListener(MainMenuController controller) {
		this.controller = controller;
	}

	/**
	 * The positive button carries the cancel label and only dismisses. The negative button carries
	 * the submit label and hands off to LogoutConfirmListener.
	 */
	@Override
	public void onClick(View v) {
		(new AlertDialog.Builder(controller.context))
		.setTitle(controller.context.getResources().getString(R.string.systemMSG))
		.setMessage(controller.context.getResources().getString(R.string.are_you_shure_login_out)).setPositiveButton(controller.context.getResources().getString(R.string.alert_dialog_cancel), null).setNegativeButton(controller.context.getResources().getString(R.string.setseedpwd_btn_submit),
				new LogoutConfirmListener(this)).create().show();
	}
}
