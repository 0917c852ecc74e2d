/*
 * Clears the captcha field's hint while it has focus and restores the hint from
 * R.string.loginform_coder when focus leaves.
 */
package cn.com.soldedex.mper.activity.account;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import cn.com.soldedex.mper.R;

/**
 * @classDescription： 验证码聚焦焦点
 */
class CoderFocusListener implements OnFocusChangeListener {
	/**
	 * 登录页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	CoderFocusListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 验证码输入框焦点设置
	 */
	public void onFocusChange(View view, boolean isFoucsed) {
		// Each focus change resets the hint, so it stays correct after any number of focus
		// switches.
		if(isFoucsed) {
			//去掉提示框
			activity.captchaInput.setHint("");
		} else {
			//恢复提示
			activity.captchaInput.setHint(activity.getResources()
					.getString(R.string.loginform_coder));
		}
	}
}
