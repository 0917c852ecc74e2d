/*
 * Main-thread Handler that applies the UI updates the login page's listeners send as message
 * codes. Codes 0 and 1 fill the username field, 3 and 4 show or hide the delete icon, and 2001
 * hides the captcha loading bar. Any other code is ignored.
 */
package cn.com.soldedex.mper.activity.account;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import cn.com.soldedex.mper.R;

/**
 * @classDescription： 登录页面消息处理
 */
class LoginHandler extends Handler {
	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;
	
	/**
	 * 构造方法
	 * @param pActivity
	 */
	LoginHandler(LoginMBankActivityNew pActivity) {
		super();
		activity = pActivity;
	}

	/**
	 * 处理登录页面消息
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0://显示手机号
			activity.usernameInput.setText(activity.phoneNum);
			break;
		case 1://显示手机号或掩码后的手机号
			//如果手机号不为空
			if(activity.phoneNumber != null && !"".equalsIgnoreCase(activity.phoneNumber)) {
				//设置显示手机号
				activity.usernameInput.setText(activity.phoneNumber);
			} else {
				//有手机号
				if(activity.mobilePhone2.length() == 11) {
					//前3位，4个*号，后4位
					String mobilePhoneString = new StringBuilder(String.valueOf(activity.mobilePhone2.substring(0, 3))).append("****")
							.append(activity.mobilePhone2.substring(activity.mobilePhone2.length() - 4, activity.mobilePhone2.length())).toString();
					activity.usernameInput.setText(mobilePhoneString);
				}
				//设置提示文字
				activity.tipsText.setText(activity.getResources().getString(R.string.hint));
			}
			break;
		case 3://输入有值
			// Code 3 comes from UsernameTextWatcher and UsernameFieldTouchListener when the field
			// has text. Code 4 comes from those two and also from PasswordFieldTouchListener.
			activity.usernameDeleteIcon.setVisibility(View.VISIBLE);
			break;
		case 4://输入没有值
			activity.usernameDeleteIcon.setVisibility(View.INVISIBLE);
			break;
		case 2001://验证码加载完成
			activity.loadingBar.setVisibility(View.GONE);
			break;
		}
	}
}
