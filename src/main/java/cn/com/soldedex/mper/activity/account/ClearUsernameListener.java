/*
 * Click handler that empties the username field on the login page.
 */
package cn.com.soldedex.mper.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @classDescription： 清除用户名监听器
 */
class ClearUsernameListener implements OnClickListener {
	/**
	 * 用户登陆
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	ClearUsernameListener(LoginMBankActivityNew pActivity) {
		this.activity = pActivity;
	}

	/**
	 * 清空用户名
	 */
	public void onClick(View pArg0) {
		// An empty field has length zero, which is the case UsernameTextWatcher answers with
		// message 4 to hide the delete icon.
		this.activity.usernameInput.setText("");
	}
}
