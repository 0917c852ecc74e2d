/*
 * On a touch-down in the captcha field, this focuses the field, opens a new SecureKeyboard bound
 * to it and moves the cursor to the end. It then hides the system soft keyboard. The keyboard is
 * stored in menuPopup, where LoginClickListener and ResetPasswordClickListener hide it and clear
 * the reference.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.inputmethod.InputMethodManager;

import cn.com.soldedex.mper.views.keyboard.SecureKeyboard;

/**
 * @classDescription： 验证码域触摸监听器
 */
class CoderFieldTouchListener implements OnTouchListener {
	/**
	 * 登陆页面对象
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	CoderFieldTouchListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 验证码输入框/软键盘
	 */
	@SuppressWarnings("deprecation")
	public boolean onTouch(View view, MotionEvent pEvent) {
		// Only ACTION_DOWN does the work. Other actions are still consumed by returning true, so
		// the field never handles the touch itself.
		if (pEvent.getAction() != MotionEvent.ACTION_DOWN) {
			return true;
		}
		//聚焦提示框
		activity.captchaInput.requestFocus();
		
		//验证键盘
		activity.menuPopup = new SecureKeyboard(activity.host,
				activity.captchaInput, false, 4);
		activity.menuPopup.show();
		activity.captchaInput.setSelection(activity.captchaInput
				.getText().toString().length());
		
		//隐藏系统软键盘
		InputMethodManager m = (InputMethodManager) activity.host
				.getParent().getParent()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		m.hideSoftInputFromWindow(view.getWindowToken(), 0);
		return true;
	}
}
