/*
 * Shows the given message in a system-message dialog whose confirm button runs
 * NavigateToBBarListener. When extraTextT is set, a second button labelled with that text runs
 * ClearPendingUrlListener.
 */
package cn.com.soldedex.mper.activity.account;

import android.app.AlertDialog;

import cn.com.soldedex.mper.R;

/**
 *  展示消息信息
 */
class ShowMessageDialogTask implements Runnable {
	/**
	 * 消息
	 */
	private final String message;
	
	/**
	 * 登陆对象
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 * @param pMessage
	 */
	ShowMessageDialogTask(LoginMBankActivityNew pActivity, String pMessage) {
		activity = pActivity;
		message = pMessage;
	}

	/**
	 * 执行
	 */
	public void run() {
		//构造器
		AlertDialog.Builder builder = new AlertDialog.Builder(activity.host.getParent());
		
		//显示系统消息/确定
		builder
		.setTitle(activity.getResources().getString(R.string.systemMSG))
		.setMessage(message)
		.setNegativeButton(activity.getResources().getString(R.string.setseedpwd_btn_submit),
				new NavigateToBBarListener(this));
		
		if(activity.extraTextT != null) {
			builder.setPositiveButton(activity.extraTextT, new ClearPendingUrlListener(this));
			
			// Because extraTextT is cleared here, a later dialog gets the extra button only if the
			// text is set again.
			activity.extraTextT = null;
		}
		
		//展示
		builder.show();
	}
}
