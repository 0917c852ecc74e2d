/*
 * Shows a third-party page in a WebView. initView shows a loading dialog, inflates the third_party
 * layout and builds the title bar. It then starts a background download of the share image when it
 * is not cached, and loads a signed market URL. buildSignedUrl fills the phone number and
 * timestamp placeholders and signs them with the stored token through HashUtil. initListener reads
 * the radio and loginview extras, and onResume uses them once to drop the last record from one of
 * four group stacks.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.util.crypto.HashUtil;
import cn.com.soldedex.mper.views.TitleBarView;

import java.io.File;
import java.util.Random;

/**
 * 第三方网页界面
 */
@SuppressLint({ "SetJavaScriptEnabled" })
public class WebViewActivity extends BaseActivity2 {

	private WebView webView;
	FrameLayout loadingLayout;
	AnimationDrawable loadingAnimation;
	Dialog loadingDialog;
	private String loginView;
	private String radioType;
	private LinearLayout titleLayout;
	private View thirdPartyView;
	Handler handler = new WebViewHandler(this);
	Intent shareIntent;

	private static final String CACHE_DIR_NAME = AppConfig.sdPicDir;
    // Built once when the class loads, from external storage and AppConfig.sdPicDir. initView
    // looks for the share image here by its file name.
    public static String cacheDir = Environment.getExternalStorageDirectory()+"/"+CACHE_DIR_NAME+"/";
    MobileBankApplication mobileBankApp;

	// Replaces @mobile and @timeStamp in url. It then builds
	// channel=mobile&entryType=0&mobile=…&timeStamp=… with the same values, appends &Token= and
	// the market token, and hashes the result with HashUtil. The upper-cased hash goes in place of
	// @sign. The phone number comes from private preferences and is empty when unset. The
	// timestamp is read once, so the URL and the signed text carry the same value. If hashing
	// throws, @sign becomes the empty string.
	private String buildSignedUrl(String url) {
		String mobile = "";
		userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		if (userPrefs.contains("USER_MOBILEPHOEN")&& userPrefs.getString("USER_MOBILEPHOEN", "") != null) {
			mobile = userPrefs.getString("USER_MOBILEPHOEN", "");
		}

		String tocken = mobileBankApp.getMarketInfo().getToken();
		final String mbTmp = url.replace("@mobile", mobile);
		String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();
		final String mbTmp1 = mbTmp.replace("@timeStamp", timeStamp);

		final String mbTmpMd = "channel=mobile&entryType=0&mobile=@mobile&timeStamp=@timeStamp"
				.replace("@timeStamp", timeStamp).replace("@mobile", mobile);

		final String encryString = mbTmpMd + "&Token=" + tocken;
		String sign = "";
		try {
			sign = HashUtil.hash(encryString).toUpperCase();
		} catch (Exception e1) {
			e1.printStackTrace();
		}

		final String mbTmp2 = mbTmp1.replace("@sign", sign);
		Log.e("WLURL", mbTmp2);
		return mbTmp2;
	}

	// Runs ImageSaveRunnable on a new plain thread so initView does not wait for it. Nothing keeps
	// a reference to that thread.
	private void downloadResource(String sourceUrl) {
        new Thread(new ImageSaveRunnable(this,sourceUrl)).start();
    }
	
	// Fills placeholders the same way as buildSignedUrl, with no signing. Every @mobile becomes
	// the stored phone number (or empty), and every @timeStamp becomes the current milliseconds. A
	// url with no placeholders is returned unchanged.
	protected String fillPlaceholders(String url) {
		String mobile = "";
		userPrefs = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		if (userPrefs.contains("USER_MOBILEPHOEN")&& userPrefs.getString("USER_MOBILEPHOEN", "") != null) {
			mobile = userPrefs.getString("USER_MOBILEPHOEN", "");
		}
		url = url.replace("@mobile", mobile);
		String timeStamp = Long.valueOf(System.currentTimeMillis()).toString();
		url = url.replace("@timeStamp", timeStamp);
		return url;
	}

	@SuppressLint("NewApi")
	@Override
	protected void initView() {
		
		loadingLayout = new FrameLayout(host.getParent());
		loadingLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		loadingLayout.setBackgroundResource(R.anim.loading_animation);
		loadingDialog = new Dialog(host.getParent(), R.style.loading_dialog);
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setContentView(loadingLayout);
		loadingDialog.show();
		
		thirdPartyView=LayoutInflater.from(getParent().getParent()).inflate(R.layout.third_party, null);
		setContentView(thirdPartyView);
		
		host = this;
		mobileBankApp = (MobileBankApplication)this.getApplication();
		initTitleBar();
		webView = (WebView) findViewById(R.id.third_webView);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		final int random = new Random().nextInt();
		String mbTmp = getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE).getString(
				"USER_MOBILEPHOEN", "");
		try {
			HashUtil.hash(random + mbTmp);
		} catch (Exception e1) {
		}
		String sourceUrl = mobileBankApp.getMarketInfo().getShareUrl();
        // Takes the text after the last slash: for example, …/img/share.png gives share.png. With
        // no slash, lastIndexOf is -1 and the whole string is used.
        String fileName = sourceUrl.substring(sourceUrl.lastIndexOf("/")+1 ,sourceUrl.length());
        // 本地没有该文件或要求重新下载时才下载
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) && (!new File(cacheDir+fileName).exists() || AppConfig.FORCE_DOWNLOAD)){
            // Runs only when external storage is mounted and the file is absent, or when
            // AppConfig.FORCE_DOWNLOAD is set.
            downloadResource(sourceUrl);
        }

		// The fixed prefix is swapped below for the market URL. The loaded page is therefore the
		// market URL followed directly by entryType=0&channel=mobile&mobile=…&timeStamp=…&sign=….
		String mbTmpS2 = buildSignedUrl("http://www.baidu.com/entryType=0&channel=mobile&mobile=@mobile&timeStamp=@timeStamp&sign=@sign");

		String wlString = mobileBankApp.getMarketInfo().getMarketUrl();
		String mbTmpS3 = mbTmpS2.replace("http://www.baidu.com/", wlString);

		Log.e("CCLURL", mbTmpS3);
		
		webView.loadUrl(mbTmpS3);

		webView.setWebViewClient(new WebViewPageClient(this));

	}

	@Override
	protected void initListener() {
		// The intent must carry extras, because getExtras returns null without them and the
		// getString calls would throw.
		Intent locationIntent = this.getIntent();
		Bundle locationData = locationIntent.getExtras();
		radioType = locationData.getString("radio");
		loginView = locationData.getString("loginview");
	}

	private void initTitleBar() {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);

		TitleBarView titleBar = new TitleBarView(this);
		titleLayout.addView(titleBar.prepareView(), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		titleBar.setLeftButtonText("", this.getResources().getString(R.string.reback));

		titleBar.setLeftButtonAction(new WebViewCloseListener(this));
		// 设置右边按钮事件
		titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,"分享");
		titleBar.setRightAction(new ShareClickListener(this));
		
		//设置中间文字
		titleBar.setTitle(mobileBankApp.getMarketInfo().getIconName());
	}

	@Override
	protected int getLayoutId() {
		// Returns 0; the content view is set in initView from the inflated third_party layout
		// instead.
		return 0;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void onResume() {
		NewMainActivity.mainBar.setVisibility(View.VISIBLE);
    	// Runs once for each non-empty loginview extra. The last record is removed from the group
    	// stack chosen by radio "1" to "4", and any other radio value removes nothing. Both fields
    	// are then cleared so later resumes skip this step. The record is only removed from the
    	// list; its child activity is not destroyed here.
    	if(!"".equalsIgnoreCase(loginView) && loginView!=null){
    		// equals compares values, so this branch matches any radioType with the same
    		// characters as the literal.
    		if("2".equals(radioType)){
    			TwoGroupActivity.instance.activityStack.remove(
    					TwoGroupActivity.instance.activityStack.size() - 1);
    		}else if("1".equals(radioType)){
    			OneGroupActivity.instance.activityStack.remove(
    					OneGroupActivity.instance.activityStack.size() - 1);
    		}else if("3".equals(radioType)){
    			ThreeGroupActivity.instance.activityStack.remove(
    					ThreeGroupActivity.instance.activityStack.size() - 1);
    		}else if("4".equals(radioType)){
    			FourGroupActivity.instance.activityStack.remove(
    					FourGroupActivity.instance.activityStack.size() - 1);
    		}
    		
        	loginView = null;
        	radioType = null;
        }
		super.onResume();
	}

}
