/*
 * Click handler that hides and clears all three SecureKeyboards, finishes the login page and opens
 * the password-reset page in NewBBarActivity. The page url is the configured LOGIN_RESET_URL with
 * its @version placeholder replaced by appVersion.
 */
package cn.com.soldedex.mper.activity.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.config.UrlConfig;

/**
 * @classDescription： 重设密码
 */
class ResetPasswordClickListener implements OnClickListener {
	/**
	 * 登录页面
	 */
	final LoginMBankActivityNew activity;
	
	/**
	 * 构造方法
	 * @param pActivity
	 */
	ResetPasswordClickListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 点击重设密码
	 */
	public void onClick(View arg0) {
		//用户名软键盘
		if(activity.keyboard != null) {
			activity.keyboard.hide();
			activity.keyboard = null;
		}

		//密码软键盘
		if(activity.sideMenuPopup != null) {
			activity.sideMenuPopup.hide();
			activity.sideMenuPopup = null;
		}
		
		//验证码软键盘
		if(activity.menuPopup != null) {
			activity.menuPopup.hide();
			activity.menuPopup = null;
		}
		//关闭当前页面
		activity.finish();
		
		//跳转
		Intent intent = new Intent(activity, NewBBarActivity.class);
		Bundle bundle = new Bundle();
		// String.replace swaps every occurrence of @version and returns the url unchanged if there
		// is none.
		bundle.putString("url", UrlConfig.getBankUrl("LOGIN_RESET_URL")
				.replace("@version", activity.appVersion));
		intent.putExtras(bundle);
		activity.startActivity(intent);
	}
}
