/*
 * Shows the page named by the url extra in a WebView with the app's JavaScript bridge objects
 * attached, under a title bar built from either a string resource id or a literal title. initView
 * shows a loading dialog first, and onPageFinished posts a canceldialog message to handler8, which
 * closes it on the main thread. The title resource sys_more_10 turns on a chat mode with four
 * effects: it skips the offline cache, hides the main tab bar while resumed, restores the bar on
 * destroy and asks before leaving. A picked contact arrives through handleActivityResult, and its
 * phone number is passed to the SysClientJsImpl singleton.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.tabs.ActivityResultListener;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.webkitjsimpl.MsgClientJsImpl;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

@SuppressLint("SetJavaScriptEnabled")
public class ThirdpartyActivity extends BaseActivity2 implements ActivityResultListener {
	
	private LinearLayout titleLayout;
	private WebView webView;	
	public SysClientJsImpl sysClient;
	private Bundle intentExtras;
	private MsgClientJsImpl msgClient;
	/** 以 sys_more_10 标题打开时为 true：返回键先询问是否退出，且不启用离线缓存 */
	boolean isSpecialMode=false;
	/**
	 * Builds a TitleBarView into login_title_layout and looks up the title text from a string
	 * resource id; the back button uses ThirdpartyBackClickListener, unlike setTitleText.
	 */
	private void setTitleRes(int temp) {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		View titleView = titleBar.prepareView();
		titleLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new ThirdpartyBackClickListener(this));
		titleBar.setTitle(this.getResources().getString(temp));
	}
	/**
	 * Builds the same title bar as setTitleRes but with a literal title and a
	 * ThirdpartyFinishListener on the back button.
	 */
	private void setTitleText(String temp) {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		TitleBarView titleBar = new TitleBarView(host);
		View titleView = titleBar.prepareView();
		titleLayout.addView(titleView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));
		titleBar.setLeftButtonAction(new ThirdpartyFinishListener(this));
		titleBar.setTitle(temp);
	}
	/**
	 * Picks the title source in priority order: a non-zero int title extra, then a non-null
	 * showTitle string, else the title container is hidden. Example: title set to sys_more_10
	 * builds the resource title and sets isSpecialMode, while title 0 with showTitle set falls
	 * through to setTitleText. It reads the field titleBar, so initView must look that up before
	 * calling here.
	 */
	private void initTitleBar() {
		if (intentExtras == null)
			return;
		if (intentExtras.containsKey("title") && intentExtras.getInt("title")!=0) {
			setTitleRes(intentExtras.getInt("title"));
			if (intentExtras.getInt("title")==R.string.sys_more_10) {
				isSpecialMode=true;
			}
		} else if (intentExtras.containsKey("showTitle") && intentExtras.getString("showTitle")!=null) {
			setTitleText(intentExtras.getString("showTitle"));
		}else{
			titleBar.setVisibility(View.GONE);
		}
		Logger.logInfo("url", intentExtras.getString("url"));
	}
	
	/**
	 * Loading overlay state shared by initView and handler8; loadingDialog holds the dialog most
	 * recently created and shown, which is the one canceldialog closes.
	 */
	Dialog loadingDialog;
	FrameLayout loadingLayout;
	AnimationDrawable loadingAnimation;
	/**
	 * The title container, looked up in initView; initTitleBar hides it when no title extra is
	 * present.
	 */
	LinearLayout titleBar;
	View contentView;
	/**
	 * A showdialog message builds and shows a fresh loading dialog, replacing the reference in
	 * loadingDialog; canceldialog cancels the current one if there is one; any other message
	 * object is ignored.
	 */
	Handler handler8 = new Handler() {
		public void handleMessage(Message msg) {
			if (msg != null && msg.obj != null) {
				if (msg.obj.toString().equals("showdialog")) {
					loadingLayout = new FrameLayout(host.getParent());
					FrameLayout.LayoutParams fParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT,
							FrameLayout.LayoutParams.WRAP_CONTENT);
					loadingLayout.setLayoutParams(fParams);
					loadingLayout.setBackgroundResource(R.anim.loading_animation);
					loadingDialog = new Dialog(host.getParent(),R.style.loading_dialog);
					loadingDialog.setCancelable(true);
					loadingDialog.setCanceledOnTouchOutside(false);
					loadingDialog.setContentView(loadingLayout);
					loadingDialog.show();
				} else if (msg.obj.toString().equals("canceldialog")) {
					if(loadingDialog!=null){
						loadingDialog.cancel();	
					}
				}
			}
		};
	};
	
	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		// The loading dialog is shown before the content is inflated, so it covers the page load
		// until onPageFinished posts canceldialog.
		loadingLayout = new FrameLayout(host.getParent());
		ViewGroup.LayoutParams fParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		loadingLayout.setLayoutParams(fParams);
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(),R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();
	
		// The view is inflated with the grandparent activity's context and set here directly,
		// rather than through getLayoutId, which returns 0.
		contentView = LayoutInflater.from(this.getParent().getParent()).inflate(R.layout.third_party, null);
		setContentView(contentView);
		host = ThirdpartyActivity.this;
		titleBar = (LinearLayout) findViewById(R.id.login_title_layout);
		webView = (WebView) findViewById(R.id.third_webView);

		AlertDialog.Builder builder = new AlertDialog.Builder(this);		
		Object[] jsObjects = AppUtils.bindJsInterfaces(webView, builder, this,
				null, titleBar,this);
		// Index 0 of the returned array must be a SysClientJsImpl and index 1 a MsgClientJsImpl,
		// or these casts throw ClassCastException.
		sysClient = (SysClientJsImpl) jsObjects[0];
		msgClient = (MsgClientJsImpl) jsObjects[1];		     

		// The title, and with it the chat mode that the cache setting below reads, come first.
		intentExtras = this.getIntent().getExtras();
		initTitleBar();

		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);//设置是否显示缩放工具
		webView.getSettings().setAllowFileAccess(true);
		webView.getSettings().setNeedInitialFocus(false);
		if (!isSpecialMode) {
			webView.getSettings().setAppCacheEnabled(true);//设置是否开启H5 离线缓存
			// 1024*1024*5 = 5,242,880 bytes, kept in the app-private directory named cache.
			webView.getSettings().setAppCacheMaxSize(1024*1024*5);//设置离线缓存最大容量
			String dir = host.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();
			webView.getSettings().setAppCachePath(dir);//设置离线缓存默认路径
		}
		// This overrides the true set earlier, so the built-in zoom controls end up off along with
		// page zoom.
		webView.getSettings().setBuiltInZoomControls(false);//设置是否显示缩放工具
		webView.getSettings().setSupportZoom(false);//设置是否支持网页缩放
		webView.setBackgroundColor(getResources().getColor(R.color.touming));
		// This call only runs above API 14.
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			webView.getSettings().setDisplayZoomControls(false);
		}	
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1){
        	cn.com.soldedex.mper.log.Logger.warn("WebKitView", "关闭硬件加速");
        	}
		Bundle b = this.getIntent().getExtras();

		webView.setWebViewClient(new WebViewClient() {
            
            /**
             * 证书校验失败时取消加载
             */
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                handler.cancel();
            }
            
			// Returning true after loadUrl marks the navigation as handled by the app, so each
			// link opens in this WebView instead of being passed on.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				// A null url leaves the loading dialog up; otherwise the cancel goes through
				// handler8, which runs it after this callback returns.
				if(url!=null){
					Message m = new Message();
					m.obj = "canceldialog";
					handler8.sendMessage(m);
				}
				super.onPageFinished(view, url);
			}
		});
		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onProgressChanged(WebView view, int newProgress) {
					
			}
		});
		// b is the same extras bundle as intentExtras; the url is loaded only after all settings
		// and clients are in place.
		webView.loadUrl(b.getString("url"));
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
	}

	@Override
	protected int getLayoutId() {
		return 0;
	}
	/**
	 * Asks before closing the chat page: Cancel only dismisses, Confirm closes through the
	 * listener. The dialog uses the grandparent activity's context.
	 */
	public void showExitChatConfirmDialog(){
		AlertDialog.Builder dialog = new AlertDialog.Builder(host.getParent().getParent());
		dialog.setTitle(R.string.systemMSG);
		dialog.setMessage("是否退出在线客服？");
		dialog.setNegativeButton(R.string.alert_dialog_cancel, null);
		// This is the package-level CustomerCloseListener built with this activity, not the inner
		// class of the same name below.
		dialog.setPositiveButton(R.string.confirm, new cn.com.soldedex.mper.activity.CustomerCloseListener(this));
		dialog.show();
	}
	public class CustomerCloseListener implements
			android.content.DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int which) {
			finish();
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	/**
	 * Shows the main tab bar that onResume hides in chat mode, and refreshes the badge when one
	 * exists.
	 */
	@Override
	protected void onDestroy() {
		if (NewMainActivity.badgeView != null)
			NewMainActivity.badgeView.refresh();
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
		super.onDestroy();
		
	}
	/**
	 * Back first steps back in the page history. At the first page it either asks before leaving
	 * (chat mode) or finishes. Back is always consumed, and other keys get the default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(this.webView.canGoBack()){
				this.webView.goBack();
			}else {
				if (isSpecialMode) {
					showExitChatConfirmDialog();	
				}else {
					finish();
				}
			}
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
	/**
	 * Hides the main tab bar each time the chat page returns to the front; onDestroy shows it
	 * again.
	 */
	@Override
	protected void onResume() {
		if (isSpecialMode) {
			NewMainActivity.mainBar.setVisibility(View.GONE);
		}
		super.onResume();
	}
	/**
	 * Called by the enclosing group activity with the result of a contact pick. It reads the _ID
	 * of the row at the returned uri, then queries the phone table for rows whose CONTACT_ID
	 * matches it.
	 */
	@Override
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		Logger.logInfo("TAG", "返回结果集调用");  
		ContentResolver cr=getContentResolver();  
	     Uri uri=data.getData();  
	     Cursor c=cr.query(uri, null, null, null, null);  
	     c.moveToFirst();     
	     String id =c.getString(c.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));  
	     // 获得DATA表中的电话号码，条件为联系人ID,因为手机号码可能会有2个
	      Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,  
	                     null,   
	                     ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",   
	                     new String[] { String.valueOf(id) },   
	                     null);
	     // Stays empty when the contact has no phone rows.
	     String code="";
	     // 取得电话号码(可能存在多个号码)
        while (phone.moveToNext()) {
          String strPhoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
          code=strPhoneNumber.replace("+86", "").replaceAll(" ", "");
        }
    	// Hands the number to the bridge singleton rather than the sysClient field, even when it
    	// is empty.
    	SysClientJsImpl.getInstance().getPhone(code);
        if (phone!=null){
        	phone.close();
        }
	}
}
