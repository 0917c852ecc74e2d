/*
 * Validates the login form when the login button is clicked and starts the login once every check
 * passes. It first hides the three SecureKeyboards, then reads the username into loginName. It
 * accepts either an 11-digit number or the masked form of mobilePhone2, which it swaps back for
 * the full number. Next it checks the username length, the password (secondaryAccount) length and,
 * while the captcha row is visible, a 4-character captcha. It shows the message for the first
 * check that fails.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.DialogInterface;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.soldedex.mper.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @classDescription： 登陆监听器
 */
class LoginClickListener implements OnClickListener {

	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	LoginClickListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 登陆
	 */
	public void onClick(View arg0) {
		//用户名软键盘
		if(activity.keyboard != null) {
			activity.keyboard.hide();
		}
		//密码软键盘
		if(activity.sideMenuPopup != null) {
			activity.sideMenuPopup.hide();
		}
		
		//验证码软键盘
		if(activity.menuPopup != null) {
			activity.menuPopup.hide();
			// Only the captcha keyboard reference is cleared here. The username and password
			// keyboards are just hidden and stay stored.
			activity.menuPopup = null;
		}
		
		//用户名
		activity.loginName = activity.usernameInput.getText().toString();
		
		//掩码后的手机号
		String mobilePhoneString = "";
		if(activity.mobilePhone2.length() == 11) {
			// Example: mobilePhone2 "12345678901" gives "123****8901", the same text LoginHandler
			// case 1 puts into the field.
			mobilePhoneString = new StringBuilder(String.valueOf(activity.mobilePhone2.substring(0, 3))).append("****").append(activity.mobilePhone2.substring(activity.mobilePhone2.length() - 4, activity.mobilePhone2.length())).toString();
		}
		
		//正则表达式  11位手机号
		Pattern pattern = Pattern.compile("^[\\d]{11}$");
		Matcher matcher = pattern.matcher(activity.loginName);
		
		// The masked text contains asterisks and would fail the 11-digit pattern, so this
		// comparison has to come before the pattern test.
		if(activity.loginName.equals(mobilePhoneString)){
			activity.loginName = activity.mobilePhone2;
		}else if(!matcher.find()) {
			//弹出提示信息
			activity.showMessage(activity.getResources().getString(R.string.login_form_mobile_pattern),(DialogInterface.OnClickListener) null);
			// Forgetting the stored number means the masked form no longer matches on the next
			// attempt.
			activity.mobilePhone2 ="";
			return;
		}
		
		//获取用户密码
		activity.secondaryAccount = activity.passwordInput.getText().toString();

		// A short name gets here only when the field is empty and mobilePhone2 is not 11 long.
		// Both sides of the mask test are then empty, so loginName becomes mobilePhone2.
		if(activity.loginName.length() < 11) {
			if(activity.loginName.length() <= 0) {
				//弹出提示信息
				activity.showMessage(activity.getResources()
						.getString(R.string.login_form_user_length2),(DialogInterface.OnClickListener) null);
			} else {
				activity.showMessage(activity.getResources()
						.getString(R.string.login_form_user_length),(DialogInterface.OnClickListener) null);
			}
		}else if(activity.secondaryAccount.length() < 6) {
			if(activity.secondaryAccount.length() <= 0) {
				//弹出提示信息
				activity.showMessage(activity.getResources()
						.getString(R.string.login_form_pwd_length2),(DialogInterface.OnClickListener) null);
			} else {
				activity.showMessage(activity.getResources()
						.getString(R.string.login_form_pwd_length),(DialogInterface.OnClickListener) null);
			}
		}else {
			//获取验证码 
			String captchaString = activity.captchaInput.getText().toString()
					.trim();
			if(activity.imageCodeLayout.getVisibility() == View.VISIBLE
					&& captchaString.length() != 4) {
				if(captchaString.length() <= 0) {
					activity.showMessage(activity.getResources()
							.getString(R.string.login_form_iamgecoder_length2),(DialogInterface.OnClickListener) null);
				} else {
					activity.showMessage(activity.getResources()
							.getString(R.string.login_form_iamgecoder_length),(DialogInterface.OnClickListener) null);
				}
			} else {
				// Every check passed: show loading and start the login.
				activity.showLoadingAnimation();
				activity.startLogin();
			}
		}
	}
}
