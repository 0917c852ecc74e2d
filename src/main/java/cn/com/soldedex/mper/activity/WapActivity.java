/*
 * Loads the url extra into a WebView with JavaScript and DOM storage on and the HTTP cache
 * bypassed, under an optional title from a string resource. A loading dialog shown in initView is
 * closed when WapWebViewClient sees a page finish, which posts canceldialog to handler9.
 * initTitleAndLoadUrl, run from initData, needs the titleBar and webView that initView looks up.
 */
package cn.com.soldedex.mper.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.views.TitleBarView;

public class WapActivity extends BaseActivity2{

	WebView webView;
	private LinearLayout titleLayout;
	private LinearLayout titleBar;
	private Bundle b;
	/**
	 * Returns false so every touch still reaches the WebView's own handling.
	 */
	public class WapTouchListener implements android.view.View.OnTouchListener{
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			return false;
		}
		
	}
	
	public class WapChromeClient extends WebChromeClient{

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}
		
	}
	/**
	 * Keeps link navigation inside this WebView by returning true after loading the url itself. A
	 * finished page with a non-null url posts canceldialog to handler9.
	 */
	public class WapWebViewClient extends WebViewClient{

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if(url!=null){
				android.os.Message m = new android.os.Message();
				m.obj = "canceldialog";
				handler9.sendMessage(m);
			}
			super.onPageFinished(view, url);
		}
		
	}
	public class WapFinishListener implements android.view.View.OnClickListener{

		@Override
		public void onClick(View view) {
			finish();					
		}
		
	}
	
	/**
	 * showdialog builds and shows a new loading dialog and replaces the reference in
	 * loadingDialog; canceldialog cancels whatever loadingDialog points at, which initView sets
	 * before any page loads.
	 */
	public class WapHandler extends Handler{

		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg != null && msg.obj != null) {
			if (msg.obj.toString().equals("showdialog")) {
			loadingLayout = new FrameLayout(host.getParent());
			android.widget.FrameLayout.LayoutParams fParams = new android.widget.FrameLayout.LayoutParams(
			android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
			android.widget.FrameLayout.LayoutParams.WRAP_CONTENT);
			loadingLayout.setLayoutParams(fParams);

			loadingLayout.setBackgroundResource(R.anim.loading_animation);
			// 通过loading_dialog样式得到loading
			loadingDialog = new Dialog(host.getParent(),R.style.loading_dialog);
			loadingDialog.setCancelable(true);
			loadingDialog.setCanceledOnTouchOutside(false);
			loadingDialog.setContentView(loadingLayout);
			loadingDialog.show();
			} else if (msg.obj.toString().equals("canceldialog")) {
			loadingDialog.cancel();
			}
			}
			}
		
	}
	FrameLayout loadingLayout;
	Dialog loadingDialog;
	AnimationDrawable loadingAnimation;
	
	//设置标题栏显示项
	private void setTitleRes(int temp) {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		View titleView = titleBar.prepareView();
		titleLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new WapFinishListener());
		titleBar.setTitle(this.getResources().getString(temp));
	}
	
	/**
	 * Created while the activity is constructed, so messages posted from WebView callbacks are
	 * handled on that thread.
	 */
	Handler handler9 = new WapHandler();
	/**
	 * With no extras nothing loads. A title key, whatever its value, makes setTitleRes look up
	 * that resource; otherwise the title container is hidden.
	 */
	private void initTitleAndLoadUrl() {
		if (b == null)
			return;
		if (b.containsKey("title")) {
			setTitleRes(b.getInt("title"));
		} else {
			titleBar.setVisibility(View.GONE);
		}
		webView.loadUrl(b.getString("url"));
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	protected void initView() {
		loadingLayout = new FrameLayout(host.getParent());
		ViewGroup.LayoutParams fParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingLayout.setLayoutParams(fParams);

		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		// 通过loading_dialog样式得到loading
		loadingDialog = new Dialog(host.getParent(),R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();

		titleBar = (LinearLayout) findViewById(R.id.login_title_layout);
		webView = (WebView) findViewById(R.id.sub_web);
		
		WebSettings webSettings=webView.getSettings();
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		//支持调用js
		webSettings.setJavaScriptEnabled(true);
		// LOAD_NO_CACHE sends each load to the network instead of the HTTP cache.
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		webView.setWebViewClient(new WapWebViewClient());
		webView.setWebChromeClient(new WapChromeClient());
		webView.setOnTouchListener(new WapTouchListener());
		
		/**
		 * //设置DOM storage API功能，开启H5（Web Storage）功能
		 */
		webSettings.setDomStorageEnabled(true);
		/**
		 * 启用或禁用WebView访问文件数据
		 */
		webSettings.setAllowFileAccess(true);	
		
		webSettings.setAppCacheEnabled(true);//设置是否开启H5 离线缓存
		// 1024*1024*5 = 5,242,880 bytes, in the app-private directory named cache.
		webSettings.setAppCacheMaxSize(1024*1024*5);//设置离线缓存最大容量
		String dir = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webSettings.setAppCachePath(dir);//设置离线缓存默认路径
	}

	@Override
	protected void initData() {
		b = this.getIntent().getExtras();
		initTitleAndLoadUrl();
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void onDestroy() {
		webView=null;
		super.onDestroy();
	}
	
	/**
	 * Back goes one page back in the WebView when it can and is consumed there; at the first page
	 * it gets the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()){
				webView.goBack();
			}else{
				return super.onKeyDown(keyCode, event);
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return true;
	}
	
}
