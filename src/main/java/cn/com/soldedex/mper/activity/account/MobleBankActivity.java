/*
 * Activity that shows a web page in a WebPanel with its title bar hidden. onCreate builds the
 * panel around a GuideWebView, sets it as the content view and loads the "url" extra from the
 * starting Intent. The Back key walks back through the web history and finishes the activity only
 * when there is no earlier page.
 */
package cn.com.soldedex.mper.activity.account;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BaseActivity;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.GuideWebView;
import cn.com.soldedex.mper.views.WebPanel;

/**
 * 手机银行页面
 * @className： MobleBankActivity
 * @classDescription： 手机银行页面
 */
public class MobleBankActivity extends BaseActivity{
	private WebPanel browser; //容器	     
	private String url = "";           //地址
	private View contentView = null;   //容器
	private GuideWebView titleBar = null;//标题栏

	/**
	 *手机银行页面生命周期的初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//获取标题栏
		titleBar = new GuideWebView(this, null);
		//获取webView
		browser = new WebPanel(this, this, titleBar);
		//加载布局
		contentView = browser.createView();
		//修改背景
		contentView.setBackgroundDrawable(getResources().getDrawable(R.drawable.inner_bg_1));
		//加载布局
		setContentView(contentView);
		//隐藏标题栏
		browser.hideTitleBar();
		// This sets a static field shared by every WebPanel, so the text stays in place after this
		// activity ends until something changes it.
		WebPanel.lastMessage = getResources().getString(R.string.reback);
		//获取网页地址参数
		url = getIntent().getExtras().getString("url");
		//加载网页
		browser.loadUrl(url, getResources().getString(R.string.mobile_bank));
	}
	/**
	 * 活动销毁
	 */
	protected void onDestroy() {
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back is always reported as handled. Other keys return whatever the superclass returns.
		boolean isBack = true;
		if(pKeyCode == KeyEvent.KEYCODE_BACK) {
			if(browser.getWebkit().canGoBack()) {
				browser.getWebkit().goBack();
			} else {
				finish();
			}
		} else {
			isBack = super.onKeyDown(pKeyCode, pEvent);
		}
		return isBack;
	}
}
