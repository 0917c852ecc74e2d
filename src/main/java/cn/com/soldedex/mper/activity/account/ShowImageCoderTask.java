/*
 * Runnable that reveals the captcha row on the login page when built with show true. It makes
 * imageCodeLayout visible, switches loginLayout's background and height to the captcha variant,
 * and sets AppConfig.needImageCode. With show false, or with a row that is not GONE, it does
 * nothing.
 */
package cn.com.soldedex.mper.activity.account;

import android.view.View;
import android.view.ViewGroup;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;

/**
 * @classDescription： 显示图片验证码
 */
class ShowImageCoderTask implements Runnable {

	/**
	 * 是否显示
	 */
	private final boolean show;

	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 * @param pShow
	 */
	ShowImageCoderTask(LoginMBankActivityNew pActivity, boolean pShow) {
		activity = pActivity;
		show = pShow;
	}

	/**
	 * 显示图片验证码
	 */
	public void run() {
		//判断是否显示状态
		if(show) {
			// Checking for GONE means repeated runs change the layout only once.
			if(activity.imageCodeLayout.getVisibility() == View.GONE) {
				//显示图片验证码
				activity.imageCodeLayout.setVisibility(View.VISIBLE);
				activity.loginLayout.setBackgroundDrawable(activity
						.getResources().getDrawable(R.drawable.login_input_bg03));
	
				//获取LayoutParams
				ViewGroup.LayoutParams layoutParams = activity.loginLayout
						.getLayoutParams();
				//设置带验证码的登录框高度
				layoutParams.height = (int) activity.getResources().getDimension(
						R.dimen.login_layout_bg_height3);
				activity.loginLayout.setLayoutParams(layoutParams);
				
				//标记图片验证码已显示
				AppConfig.needImageCode = true;
			}
		}
	}
}
