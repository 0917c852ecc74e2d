/*
 * Builds a financial menu of 22 LinearLayout buttons that all share one JinRongClickListener, plus
 * a page indicator for a ScrollLayoutMenu that is kept hidden and cannot scroll. The title bar's
 * right button is wired to JinRongLogoutClickListener, and its label depends on whether
 * UserSession is logged in. The left customer-service button is wired to
 * JinRongRetryClickListener. openOnlineCustomerService puts either a generated guest id or the
 * session's user sequence and name into a chat URL, then opens it in ThirdpartyActivity. titleBar
 * is public and static, so it holds the title bar of whichever instance last ran initTitleBar.
 */
package cn.com.soldedex.mper.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.scroll.util.PageIndicator;
import cn.com.soldedex.mper.scroll.util.ScrollLayoutMenu;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Random;

public class JinRongActivity extends BaseActivity2  {
	

    /** 标题控件 */
    public static TitleBarView titleBar;
	/**
	 * The numbering skips 16 and 18. Each of the 22 fields is looked up in initView and given
	 * clickListener in initData.
	 */
	private LinearLayout financialBtn01;
	private LinearLayout financialBtn02;
	private LinearLayout financialBtn03;
	private LinearLayout financialBtn04;
	private LinearLayout financialBtn05;
	private LinearLayout financialBtn06;
	private LinearLayout financialBtn07;
	private LinearLayout financialBtn08;
	private LinearLayout financialBtn09;
	private LinearLayout financialBtn10;
	private LinearLayout financialBtn11;
	private LinearLayout financialBtn12;
	private LinearLayout financialBtn13;
	private LinearLayout financialBtn14;
	private LinearLayout financialBtn15;
	private LinearLayout financialBtn19;
	private LinearLayout financialBtn17;
	private LinearLayout financialBtn20;
	private LinearLayout financialBtn21;
	private LinearLayout financialBtn22;
	private LinearLayout financialBtn23;
	private LinearLayout financialBtn24;
	String defaultText = "";
	int currentIndex = 0;
	private PageIndicator pointsView;
	private ScrollLayoutMenu scrollMenu;
	private LinearLayout pointsContainer;
	private MobileBankApplication app8;
	// 金融点击事件
	private OnClickListener clickListener = new JinRongClickListener(this);

	@Override
	protected int getLayoutId() {
		return R.layout.jinrong_layout;
	}

	@Override
	protected void initView() {
		app8  = (MobileBankApplication)getApplication();
		initTitleBar(); // 初始化标题
		financialBtn01 = (LinearLayout) findViewById(R.id.sys_financial_btn_01);
		financialBtn02 = (LinearLayout) findViewById(R.id.sys_financial_btn_02);
		financialBtn03 = (LinearLayout) findViewById(R.id.sys_financial_btn_03);
		financialBtn04 = (LinearLayout) findViewById(R.id.sys_financial_btn_04);
		financialBtn05 = (LinearLayout) findViewById(R.id.sys_financial_btn_05);
		financialBtn06 = (LinearLayout) findViewById(R.id.sys_financial_btn_06);
		financialBtn07 = (LinearLayout) findViewById(R.id.sys_financial_btn_07);
		financialBtn08 = (LinearLayout) findViewById(R.id.sys_financial_btn_08);
		financialBtn09 = (LinearLayout) findViewById(R.id.sys_financial_btn_09);
		financialBtn10 = (LinearLayout) findViewById(R.id.sys_financial_btn_10);
		financialBtn11 = (LinearLayout) findViewById(R.id.sys_financial_btn_11);
		financialBtn12 = (LinearLayout) findViewById(R.id.sys_financial_btn_12);
		financialBtn13 = (LinearLayout) findViewById(R.id.sys_financial_btn_13);
		financialBtn14 = (LinearLayout) findViewById(R.id.sys_financial_btn_14);
		financialBtn15 = (LinearLayout) findViewById(R.id.sys_financial_btn_15);

		financialBtn19 = (LinearLayout) findViewById(R.id.sys_financial_btn_19);
		financialBtn17 = (LinearLayout) findViewById(R.id.sys_financial_btn_17);

		financialBtn20 = (LinearLayout) findViewById(R.id.sys_financial_btn_20);
		financialBtn21 = (LinearLayout) findViewById(R.id.sys_financial_btn_21);

		financialBtn22 = (LinearLayout) findViewById(R.id.sys_financial_btn_22);
		financialBtn23 = (LinearLayout) findViewById(R.id.sys_financial_btn_23);
		financialBtn24 =  (LinearLayout) findViewById(R.id.sys_financial_btn_24);
		//ScrollLayout
		pointsView = new PageIndicator(this, null);
		scrollMenu = (ScrollLayoutMenu)findViewById(R.id.ScrollLayoutJR);
		pointsContainer = (LinearLayout)findViewById(R.id.jingrongscrollPoints );
	}

	@Override
	protected void initData() {
		financialBtn01.setOnClickListener(clickListener);
		financialBtn02.setOnClickListener(clickListener);
		financialBtn03.setOnClickListener(clickListener);
		financialBtn04.setOnClickListener(clickListener);
		financialBtn05.setOnClickListener(clickListener);
		financialBtn06.setOnClickListener(clickListener);
		financialBtn07.setOnClickListener(clickListener);
		financialBtn08.setOnClickListener(clickListener);
		financialBtn09.setOnClickListener(clickListener);
		financialBtn10.setOnClickListener(clickListener);
		financialBtn11.setOnClickListener(clickListener);
		financialBtn12.setOnClickListener(clickListener);
		financialBtn13.setOnClickListener(clickListener);
		financialBtn14.setOnClickListener(clickListener);
		financialBtn15.setOnClickListener(clickListener);

		financialBtn19.setOnClickListener(clickListener);
		financialBtn17.setOnClickListener(clickListener);

		financialBtn21.setOnClickListener(clickListener);
		financialBtn20.setOnClickListener(clickListener);

		financialBtn22.setOnClickListener(clickListener);
		financialBtn23.setOnClickListener(clickListener);
		financialBtn24.setOnClickListener(clickListener);
	}

	@Override
	protected void initListener() {
		//ScrollLayout
		pointsView.initPoints(2, scrollMenu.getCurScreen());
		scrollMenu.setChacgePoint(pointsView);
		pointsContainer.addView(pointsView);
		// 不可滑动
		pointsContainer.setVisibility(View.INVISIBLE);
		scrollMenu.setCanScroll(false);
	}

	/** 配置标题 */
	public void initTitleBar() {
		LinearLayout lay = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(this.host);
		lay.addView(titleBar.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		titleBar.logoView.setBackgroundResource(R.drawable.logoshanghai);
		// The right button label is chosen once, from the login state at the time the title bar is
		// built.
		if (UserSession.getInstance().isLoggedIn()) {
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.relogin_btn_txt));
		} else {
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.loginSubmit));
		}
		titleBar.setRightAction(new JinRongLogoutClickListener(this));
		titleBar.setLeftButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.customerservice));
		titleBar.setLeftButtonAction(new JinRongRetryClickListener(this));
	}
	/**
	 * 打开在线客服
	 */
	protected void openOnlineCustomerService() {
		String userId = "";
		String userName = "";
		if (!UserSession.getInstance().isLoggedIn()) {
			// A guest id is "04", then the 15-digit yyMMddHHmmssSSS time, then 3 random digits.
			// For example, random digits 7, 0 and 3 give a 20-character id ending in "703".
			long timestamp = System.currentTimeMillis();
			userId = "04"+new SimpleDateFormat("yyMMddHHmmssSSS").format(timestamp);
			for(int i = 0; i <3; i++){
				Random rand = new Random();
				userId += Integer.toString(rand.nextInt(10));//0到9随机出一个数字
			}
		} else {
			userId = UserSession.getInstance().getUserSeq();
			userName = UserSession.getInstance().getCifName();
		}

		Intent intentd = new Intent(JinRongActivity.this, ThirdpartyActivity.class); 

		// The name is URL-encoded before it goes into the URL. If encoding fails, the unencoded
		// name is used, and a guest's empty name stays empty.
		try {
			userName = URLEncoder.encode(userName,"UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String url = "http://support.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||";
		// Both placeholders are replaced by plain string substitution. userId is not encoded.
		url = url.replace("@userId", userId);
		url = url.replace("@userName", userName);

		Bundle bundle = new Bundle();
		bundle.putString("url", url);
		// ThirdpartyActivity receives the URL, a radio value of "2" and the title as a string
		// resource id.
		bundle.putString("radio", "2");
		bundle.putInt("title", R.string.sys_more_10);

		
		cn.com.soldedex.mper.log.Logger.warn("WLTEST", "name==" + userName);
		cn.com.soldedex.mper.log.Logger.warn("WLTEST", url);
		intentd.putExtras(bundle);
		startActivity(intentd);
	}

	@Override
	public void onDestroy() {
		Logger.logInfo("TAG", "进入到金融的onDestroy");
		super.onDestroy();
	}

	 @Override
	 protected void onPause() {
		super.onPause();

	 }
	 @Override
	 protected void onResume() {
		 super.onResume();
	 }

}
