/*
 * Contact screen with three buttons: dial the hotline, open WeChat, or open the customer-service
 * chat in ThirdpartyActivity. BaseActivity2 takes the layout from getLayoutId; initView finds the
 * buttons and initData attaches this activity as their click listener, so initData must run after
 * initView. The chat URL has user placeholders that are filled only for a logged-in session.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity2;
import cn.com.soldedex.mper.activity.ThirdpartyActivity;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 联系我们
 */
public class ContactUsActivity extends BaseActivity2 implements View.OnClickListener {
	private View customerServiceButton;// 客服热线
	private View weixinServiceButton;// 微信服务
	private View customServiceButton;

	@Override
	protected int getLayoutId() {
		return R.layout.contactus_contactus;
	}

	@Override
	protected void initView() {
		this.initTitleBar();
		customerServiceButton = findViewById(R.id.customerservice_shanghaiButton);
		weixinServiceButton = findViewById(R.id.weixinservice_shanghaiButton);
		customServiceButton = findViewById(R.id.customservice_btn);
	}

	@Override
	protected void initData() {
		weixinServiceButton.setOnClickListener(this);
		customerServiceButton.setOnClickListener(this);
		customServiceButton.setOnClickListener(this);
	}

	@Override
	protected void initListener() {

	}

	public void initTitleBar() {
		LinearLayout title = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(this.host);
		// The title bar fills the width and wraps its content height.
		title.addView(titleBar.prepareView(), LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new CloseClickListener(this));
		titleBar.setTitle(getResources().getString(R.string.contact_to_us));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.customerservice_shanghaiButton:
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent customerServiceIntent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + getResources().getString(R.string.customerservicetel_shanghai)));
			// Started from the activity two levels up, so this screen must be hosted inside two
			// nested parent activities.
			getParent().getParent().startActivity(customerServiceIntent);
			break;
		case R.id.weixinservice_shanghaiButton:
			this.openWeChat();
			break;
		case R.id.customservice_btn:
			UserSession session = UserSession.getInstance();
			Bundle customServiceBundle = new Bundle();
			// Both keys hold the unfilled template; url is overwritten below for a logged-in user.
			customServiceBundle.putString("thirdUrl",
							"http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|"
									+ "@userName|||||Android||");
			customServiceBundle
					.putString(
							"url",
							"http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|"
									+ "@userName|||||Android||");
			customServiceBundle.putString("radio", "4");
			customServiceBundle.putInt("title", R.string.sys_more_10);
			
			// A user who is not logged in goes through checkLockAndLaunch with the template
			// bundle, and break skips building the chat intent.
			if(!session.isLoggedIn()){
				this.checkLockAndLaunch(ContactUsActivity.this, customServiceBundle);
				break;
			}
			
			Intent customServiceIntent = new Intent(this, ThirdpartyActivity.class);
			String names = "";
			try {
				// If encoding fails, names stays empty and the @userName placeholder becomes
				// empty.
				names = URLEncoder.encode(session.getCifName(), "UTF-8");// 用户名Encode
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			// For example, user sequence 123 and name "Li Ming" give
			// parameter=|123|Li+Ming|||||Android||, since URLEncoder turns spaces into plus signs.
			String customServiceUrl = ("http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|"
					+ "@userName|||||Android||")
							.replace("@userId",session.getUserSeq())
							.replace("@userName",names);

			customServiceBundle.putString("url", customServiceUrl);
			Logger.warn("WLTEST", "name==" + session.getCifName());
			Logger.warn("WLTEST", "name==" + names);
			Logger.warn("WLTEST", customServiceUrl);
			customServiceIntent.putExtras(customServiceBundle);
			this.startActivity(customServiceIntent);
			break;
		}
	}

	public void openWeChat() {
		// getLaunchIntentForPackage returns null when WeChat is not installed, which triggers the
		// toast below.
		Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
		if (intent != null) {
			ContactUsActivity.this.startActivityDirect(intent, 1);
		} else {
			Toast.makeText(this, "您未安装微信，请下载安装", Toast.LENGTH_SHORT).show();
		}
	}
}
