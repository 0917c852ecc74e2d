/*
 * On a touch-down in the username field, this focuses the field, opens a new SecureKeyboard bound
 * to it and stores the keyboard in keyboard. It then moves the cursor to the end. Finally it tells
 * LoginHandler to show the delete icon when the field has text (message 3) or to hide it (message
 * 4).
 */
package cn.com.soldedex.mper.activity.account;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import cn.com.soldedex.mper.views.keyboard.SecureKeyboard;

/**
 * @classDescription： 用户名输入域触摸监听器
 */
class UsernameFieldTouchListener implements OnTouchListener {
	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	UsernameFieldTouchListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 用户名输入域获取焦点
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent pEvent) {
		if (pEvent.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		//获取焦点
		activity.usernameInput.requestFocus();
		
		//验证键盘
		activity.keyboard = new SecureKeyboard(
				activity.host, activity.usernameInput,
				false, 999);
		activity.keyboard.show();
		
		activity.usernameInput.setSelection(activity.usernameInput
				.getText().toString().length());

		// isFocused is read after requestFocus. If the field did not take focus, message 4 hides
		// the icon even when the field has text.
		if(activity.usernameInput.isFocused()
				&& activity.usernameInput.getText().length() > 0) {
			Message message = new Message();
			//显示有值
			message.what = 3;
			activity.stepHandler.sendMessage(message);
		} else {
			Message message = new Message();
			//清空
			message.what = 4;
			activity.stepHandler.sendMessage(message);
		}

		return true;
	}
}
