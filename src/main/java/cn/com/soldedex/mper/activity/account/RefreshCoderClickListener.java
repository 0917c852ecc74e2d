/*
 * Click handler that shows the loading bar and posts a PostCoderFetchTask to reload the captcha.
 * CoderImageLoader later hides the bar through message 2001 when the image decodes.
 */
package cn.com.soldedex.mper.activity.account;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * @classDescription： 刷新验证码
 */
class RefreshCoderClickListener implements OnClickListener {

	/**
	 * 登陆页面
	 */
	final LoginMBankActivityNew activity;

	/**
	 * 构造方法
	 * @param pActivity
	 */
	RefreshCoderClickListener(LoginMBankActivityNew pActivity) {
		activity = pActivity;
	}

	/**
	 * 点击验证码刷新
	 */
	public void onClick(View pArg0) {
		activity.loadingBar.setVisibility(View.VISIBLE);
		activity.handler.post(new PostCoderFetchTask(this));
	}
}
