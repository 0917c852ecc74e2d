/*
 * Shows a bundled HTML map page from the app assets and hands ClientWebViewClient a
 * javascript:centerAt call built from the posX and posY extras. The title bar shows the title
 * extra and closes through WebMapCloseListener.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.util.NavigationUtil;
import cn.com.soldedex.mper.views.TitleBarView;

@SuppressLint("SetJavaScriptEnabled") 
public class  WebMapActivity extends BaseActivity2{
	WebView webView;
	private String pageTitle;
	
	public WebMapActivity()
	{
		// Replaced in initView by the title extra, which Bundle returns as null when the key is
		// missing.
		pageTitle = "";
	}
	@SuppressWarnings("deprecation")
	@Override
	protected void initView() 
	{
		webView = (WebView) this.findViewById(R.id.webView2);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setHorizontalScrollBarEnabled(true);
		webView.setVerticalScrollBarEnabled(false);		
		Display display = getWindowManager().getDefaultDisplay();
		@SuppressWarnings("unused")
		double displayHeight = display.getHeight() / 1.5697;
		@SuppressWarnings("unused")
		double displayWidth = display.getWidth() / 1.5697;

		Bundle bundle = getIntent().getExtras();
		
		this.pageTitle = bundle.getString("title");
		@SuppressWarnings("unused")
		String bankName = bundle.getString("bankname");
		// String.valueOf(double) gives the decimal form, and a missing key reads as 0.0. Example:
		// posX 116.4 and posY 39.9 give javascript:centerAt(116.4,39.9).
		String centerX = new StringBuilder(String.valueOf(bundle.getDouble("posX"))).toString();
    	String centerY = new StringBuilder(String.valueOf(bundle.getDouble("posY"))).toString();
    	@SuppressWarnings("unused")
    	String nodeType = bundle.getString("nodeType");
    	Logger.logInfo("WebMapActivity", "posX坐标:"+centerX+"posY坐标"+centerY);
    	String jsStr = "javascript:centerAt("+centerX+","+centerY+")";
    	
    	ClientWebViewClient clientViewClient = new ClientWebViewClient(this, jsStr);
    	webView.setWebViewClient (clientViewClient);
		webView.loadUrl ("file:///android_asset/WebMap/WebMapV3.html");
		// Runs after pageTitle is read, so the bar shows the extra's title rather than the empty
		// default.
		initTitleBar();
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initListener() {

	}
	
	@Override
	protected int getLayoutId() {
		return R.layout.webmap;
	}
	
	public void initTitleBar(){
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		View titleView = titleBar.prepareView();

		titleLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", "");
		titleBar.setLeftButtonAction(new WebMapCloseListener(this));
		titleBar.setTitle(pageTitle);
	}
	
	@Override
	protected void onDestroy() {
		NavigationUtil.ignore((Object) this);
		super.onDestroy();
	}
}
