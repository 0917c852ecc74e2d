/*
 * On a touch-down in the password field, this focuses the field, opens a new SecureKeyboard bound
 * to it, moves the cursor to the end and hides the system soft keyboard. The keyboard is stored in
 * sideMenuPopup for LoginClickListener and ResetPasswordClickListener to hide. Message 4 is also
 * sent so LoginHandler hides the username delete icon.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import cn.com.soldedex.mper.views.keyboard.SecureKeyboard;

/**
 * @classDescription： 密码域触摸监听器
 */
class PasswordFieldTouchListener implements OnTouchListener {
	/**
	 * login activity
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	PasswordFieldTouchListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 密码输入框获取聚焦
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent pEvent) {
		// Non-down events are consumed and do nothing.
		if (pEvent.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		activity.passwordInput.requestFocus();
		
		//密码键盘 输入类型1
		activity.sideMenuPopup = new SecureKeyboard(activity.host,
				activity.passwordInput, true, 1);
		activity.sideMenuPopup.show();
		activity.passwordInput.setSelection(activity.passwordInput
				.getText().toString().length());
		
		//隐藏系统软键盘
		InputMethodManager m = (InputMethodManager) activity.host
				.getParent().getParent()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(view.getWindowToken(), 0);

		Message message = new Message();
		message.what = 4;
		activity.stepHandler.sendMessage(message);
		return true;
	}
}
