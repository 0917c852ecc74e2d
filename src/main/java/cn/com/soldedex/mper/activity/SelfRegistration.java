/*
 * Offers two actions, open and close, each opening NewBBarActivity with a URL from UrlConfig. In
 * that URL, "@version" becomes the app version name and "@phoneNo" a phone number read from the
 * "USER_MOBILEPHOEN_SETTING" preferences in initView. initView therefore has to run before any
 * click. Open always inserts the stored number; close inserts it only while the user session is
 * logged in, otherwise an empty string.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.DeviceInfo;
import cn.com.soldedex.mper.views.TitleBarView;

/**
 * 自助注册
 */
public class SelfRegistration extends BaseActivity2 implements View.OnClickListener
{
	private String phoneNumber = "";
	private TitleBarView titleBar;
	private Bundle bundle = null;
	private Intent intent;
	private SharedPreferences prefs = null;

	@Override
	protected int getLayoutId()
	{
		return R.layout.selfregistration_layout;
	}

	@Override
	protected void initView()
	{
		initTitleBar();
		prefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Activity.MODE_PRIVATE);
		if (prefs.contains("USER_MOBILEPHOEN"))
		{
			phoneNumber = prefs.getString("USER_MOBILEPHOEN", "");
		}
	}

	@Override
	protected void initData()
	{
		// 开通
		LinearLayout sf_open = (LinearLayout) findViewById(R.id.sf_open);
		// The open row is drawn at alpha 128 and the close row at 90, matching the alternating
		// rows elsewhere.
		sf_open.getBackground().setAlpha(128);
		sf_open.setOnClickListener(this);
		// 关闭
		LinearLayout sf_close = (LinearLayout) findViewById(R.id.sf_close);
		sf_close.getBackground().setAlpha(90);
		sf_close.setOnClickListener(this);
	}

	@Override
	protected void initListener()
	{
	}

	/**
	 * 设置标题栏
	 */
	public void initTitleBar()
	{

		LinearLayout layout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		layout.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setTitle(this.getResources().getString(
				R.string.selfregistration_title));

		// The left button gets empty text; its action finishes the registration screen.
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new FinishRegistrationListener(this));
	}

	/*
	 * 重写onClick事件
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sf_open:
			bundle = new Bundle();

			// The open URL uses the stored number whatever the login state.
			bundle.putString("url", UrlConfig.getBankUrl(
					"SF_OPEN").replace(
					"@version",
					DeviceInfo.getVersionName(this))
					.replace("@phoneNo",
							phoneNumber));
			intent = new Intent(
					SelfRegistration.this.host,
					NewBBarActivity.class);
			intent.putExtras(bundle);
			// Logs the same URL by building it a second time.
			Logger.warn(
					"WLTEST",
					UrlConfig.getBankUrl(
							"SF_OPEN")
							.replace("@version",
									DeviceInfo
											.getVersionName(this))
							.replace(
									"@phoneNo",
									phoneNumber));

			startActivity(intent);
			break;
		case R.id.sf_close:
			bundle = new Bundle();
			String url = UrlConfig.getBankUrl("SF_CLOSE");
			url = url
					.replace("@version",
							DeviceInfo
									.getVersionName(this))
					.replace(
							"@phoneNo",
							UserSession
									.getInstance()
									.isLoggedIn() ? phoneNumber
									: "");

			bundle.putString("url",
					url);
			intent = new Intent(
					SelfRegistration.this.host,
					NewBBarActivity.class);
			intent.putExtras(bundle);

			startActivity(intent);
			break;
		default:
			break;
		}

	}
}
