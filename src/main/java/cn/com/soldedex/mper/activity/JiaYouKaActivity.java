/*
 * Opens the URL from the "url" extra in a WebView with JavaScript, DOM storage, file access and a
 * 5 MB app cache stored in a private "cache" directory, and binds JS interfaces through AppUtils.
 * A loading dialog opened in initView is closed when a page starts loading, when the title back
 * button is pressed, or by handler6. On a load error a toast appears, and 3 seconds later handler6
 * sets the application's keepExitApp flag and finishes host. The back key walks back through
 * WebView history before it finishes the activity.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.views.TitleBarView;

public class JiaYouKaActivity extends BaseActivity2 {

	/** 网页控件 */
	private WebView webView;
	/** 加载动画 */
	Dialog loadingDialog;
	FrameLayout loadingContainer;
	AnimationDrawable loadingAnimation;
	private MobileBankApplication app7;
	private LinearLayout titleLayout;
	/**
	 * Acts only on what 80, which onReceivedError posts. Other values are ignored.
	 */
	@SuppressLint("HandlerLeak") 
	Handler handler6 = new Handler() {

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 80:
				//关闭加载动画
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
				//关闭画面
				app7.keepExitApp = true;
				host.finish();
				break;
			}
		}
	};

	@Override
	protected int getLayoutId() {
		return R.layout.jiayouka_party;
	}

	@Override
	protected void initView() {
		// After this assignment, host is this activity, so host.getParent() below, the toast and
		// the title bar all use this activity or its parent.
		host = this;
		app7  = (MobileBankApplication)getApplication();
		loadingContainer = new FrameLayout(this.host.getParent());
		loadingContainer.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		loadingContainer.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(this.host.getParent(),R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingContainer);
		loadingDialog.show();
		webView = (WebView)this.findViewById(R.id.jiayouka_webView);
		// 设置网站允许Webkit执行javascript脚本
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// 启用 AppCache
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setAppCacheEnabled(true);
		// 缓存大小 5MB，单位是bytes
		webView.getSettings().setAppCacheMaxSize(5 * 1024 * 1024);

		// 设置数据库和页面缓存存储的路径
		String cacheDirPath = this.host.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
		webView.getSettings().setAppCachePath(cacheDirPath);

		webView.setBackgroundColor(getResources().getColor(R.color.touming));
		AppUtils.bindJsInterfaces(webView, null, this, null, null, this);
		// SDK_INT > 10 means API 11 or later, the level where setLayerType exists. A software
		// layer turns off hardware acceleration for this view only.
		if (Build.VERSION.SDK_INT > 10){
			webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			Logger.warn("WebKitView", "关闭硬件加速");
		}
		//获取接收的数据
		Bundle blundle = getIntent().getExtras();
		webView.setWebViewClient(new WebViewClient(){
		    public void onReceivedError(WebView view,int errorCode,String description,String failingUrl) {  
		    	Toast.makeText(host,  getResources().getString(R.string.systemMSG), Toast.LENGTH_SHORT).show();
		    	// Waits 3000 ms so the toast can be seen before handler6 closes the screen.
		    	handler6.sendEmptyMessageDelayed(80, 3000);
			}  
			
			public void onPageStarted (WebView view, String url, Bitmap favicon){
				// The first page start dismisses the dialog and nulls it, so later page starts and
				// the other dismiss points skip it.
				if (loadingDialog != null) {
					loadingDialog.dismiss();
					loadingDialog = null;
				}
			} 
		});
		// 访问指定页面
		webView.loadUrl(blundle.getString("url"));   
	}

	@Override
	protected void initData() {
		initTitleBar();
	}
	@Override
	protected void initListener() {
	}
	/**
	 * 设置标题事件
	 */
	private void initTitleBar() {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView title = new TitleBarView(host);
		titleLayout.addView(title.prepareView(), LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		title.setLeftButtonText("", this.getResources().getString(R.string.reback));
		title.setLeftButtonAction(new JiaYouKaBackClickListener());
		title.setTitle(getResources().getString(R.string.sys_life_07));
	}
	class JiaYouKaBackClickListener implements OnClickListener {
		@Override
		public void onClick(View v) {
			//关闭加载动画
			if (loadingDialog != null) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
			//关闭画面
			JiaYouKaActivity.this.finish();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A back press is always consumed: it either steps back in WebView history or finishes the
		// activity. Other keys go to the superclass.
		boolean back = false;
		// 是否触发按键为back键
		if (keyCode == KeyEvent.KEYCODE_BACK) { 
			// 如果webView可以回退
			if (webView.canGoBack()) { 
				Logger.warn("Third", "webview.goBack");
				// 返回前一个页面
				webView.goBack(); 
			} else {
				Logger.warn("Jiayouka", "finis");
				JiaYouKaActivity.this.finish();
			}
			back = true;
		}else{
			// 系统处理
			back = super.onKeyDown(keyCode, event); 
		}
		return back;
	}
}
