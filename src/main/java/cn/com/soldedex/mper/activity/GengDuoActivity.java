/*
 * More menu screen. initView builds the title bar and finds the list. initData sends row taps to
 * GengDuoItemClickListener. initListener fills menuItems with nine MenuRegistry entries and sets
 * GengDuoAdapter. The title bar's right button shows relogin or login text depending on the
 * session, and goes to LogoutClickListener. showUpdateDialog picks a prompt from the code in
 * AppConfig.currentContent. installApk hands a downloaded package to the system installer only
 * when its package name and signatures match this app's. onDestroy nulls the static views and
 * adapter.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.views.ProgressAlertDialog;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.zshare.ShareActivity;
import cn.sharesdk.framework.ShareSDK;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * 更多
 */
public class GengDuoActivity extends BaseActivity2 {

	/**
	 * These three are static, so every instance shares them and they outlive the activity unless
	 * onDestroy clears them.
	 */
	public static TitleBarView titleBar;
	public static ListView menuList;
	public static BaseAdapter menuAdapter;
	int pendingCount;
	LinearLayout rootLayout;
	ImageView iconView;
	TextView titleText;
	TextView messageText;
	LinearLayout bottomLayout;
	TextView versionText;
	private MenuItem currentItem;
	LayoutInflater inflater;

	private AlertDialog.Builder dialogBuilder;
	/**
	 * Session state is captured once in initView; initTitleBar asks UserSession again on its own.
	 */
	boolean loggedIn;

	ProgressAlertDialog progressDialog;
	/**
	 * installApk does nothing until this is set, for example from buildApkFile.
	 */
	File apkFile;
	ArrayList<MenuItem> menuItems = null;
	private MobileBankApplication app = null;
	boolean visible = true;
	Handler handler = new GengDuoHandler(this);
	/**
	 * Refilled from the update content's extra info each time showUpdateDialog gets past its early
	 * return.
	 */
	String downloadUrl = "";
	private final long delayMillis = 1000L;
	private String statusText = "";

	@Override
	protected int getLayoutId() {
		return R.layout.gengduo_menu;
	}

	@Override
	protected void initView() {
		
		this.progressDialog = new ProgressAlertDialog(host.getParent());
		app = (MobileBankApplication) getApplication();
		initTitleBar();
		this.inflater = LayoutInflater.from(this);

		// initData sets a listener on this list, so initView has to run before it.
		menuList = (ListView) findViewById(R.id.gd_lv);
		this.loggedIn = UserSession.getInstance().isLoggedIn();

	}

	@Override
	protected void initData() {
		menuList.setOnItemClickListener(new GengDuoItemClickListener(this));
	}

	@Override
	protected void initListener() {
		this.menuItems = new ArrayList<MenuItem>();
		// On-screen order follows the adds: 01, 02, then 09, then 03 to 08; currentItem ends on
		// sys_more_08.
		currentItem = MenuRegistry.findMenuItem("sys_more_01");
		menuItems.add(currentItem);

		currentItem = MenuRegistry.findMenuItem("sys_more_02");
		menuItems.add(currentItem);
		
		currentItem = MenuRegistry.findMenuItem("sys_more_09");
		menuItems.add(currentItem);

		currentItem = MenuRegistry.findMenuItem("sys_more_03");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("sys_more_04");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("sys_more_05");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("sys_more_06");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("sys_more_07");
		menuItems.add(currentItem);
		currentItem = MenuRegistry.findMenuItem("sys_more_08");
		menuItems.add(currentItem);

		// The list is complete before the adapter is created and set.
		this.menuAdapter = new GengDuoAdapter(this);
		menuList.setAdapter(menuAdapter);

	}

	public void initTitleBar() {
		
		LinearLayout titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		titleLayout.addView(titleBar.prepareView(), -1, -2);

		titleBar.logoView.setBackgroundResource(R.drawable.logoshanghai);
		if(UserSession.getInstance().isLoggedIn()){
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login, getResources().getString(R.string.relogin_btn_txt));
		}else{
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,getResources().getString(R.string.loginSubmit));	
		}
		
		titleBar.setRightAction(new LogoutClickListener(this));
	}

	protected void showDownloadProgressDialog() {
		this.progressDialog.setIcon(R.drawable.download_icon);
		this.progressDialog.setTitle("示例金融个人手机客户端");
		this.progressDialog.setMessage("正在下载请稍等.....");
		this.progressDialog.setProgressStyle(1);

		// Neither an outside touch nor back dismisses it, so only code can close it.
		this.progressDialog.setCanceledOnTouchOutside(false);
		this.progressDialog.setCancelable(false);
		this.progressDialog.setProgressFormat("%1d kb/%2d kb");
		this.progressDialog.show();
	}

	final void showUpdateDialog() {
		// With no update content or an empty code, no dialog is shown.
		if ((AppConfig.currentContent == null) || (AppUtils.isEmpty(AppConfig.currentContent.getCode()))) {
			return;
		}
		String type = AppConfig.currentContent.getCode();
		String content = AppConfig.currentContent.getMessage();
		downloadUrl = AppConfig.currentContent.getExtraInfo();
		// A new builder each time, so no message or view of an earlier answer stays in the dialog.
		this.dialogBuilder = new AlertDialog.Builder(host.getParent());
		
		// Code "2": the message falls back to sdcardmessage, OK runs ReloadClickListener and
		// cancel runs DismissClickListener; back can still close it, outside touches can't.
		if ("2".equals(type)) {
			if (AppUtils.isEmpty(content)) {
				content = getResources().getString(R.string.sdcardmessage);
			}
			
			View view = LayoutInflater.from(this).inflate(R.layout.builder_item, null);
			this.dialogBuilder.setView(view);
			
			((TextView)view.findViewById(R.id.tv_message_builder)).setText(content);
			
			this.dialogBuilder.setTitle(R.string.alertMsg);
			this.dialogBuilder.setPositiveButton(R.string.alert_ok_btn, new ReloadClickListener(this));

			this.dialogBuilder.setNegativeButton(R.string.alert_cancel_btn, new DismissClickListener(this));
			
			AlertDialog alertDialog = this.dialogBuilder.create();
			alertDialog.setCanceledOnTouchOutside(false);
			alertDialog.show();
		} else if ("3".equals(type)) {
			if (AppUtils.isEmpty(content)) {
				content = getResources().getString(R.string.alert_updateversion);
			}
			
			View view = LayoutInflater.from(this).inflate(R.layout.builder_item, null);
			this.dialogBuilder.setView(view);
			
			((TextView)view.findViewById(R.id.tv_message_builder)).setText(content);
			
			this.dialogBuilder.setTitle(R.string.alertMsg);
			this.dialogBuilder.setPositiveButton(R.string.alert_ok_btn, new RetryClickListener(this));
			this.dialogBuilder.setCancelable(false);
			this.dialogBuilder.show();
		} else {
			this.dialogBuilder.setMessage("当前客户端已是最新版本");
			this.dialogBuilder.setTitle(R.string.alertMsg);
			this.dialogBuilder.setPositiveButton(R.string.confirm, new NoOpClickListener(this));
			this.dialogBuilder.setCancelable(false);
			this.dialogBuilder.show();
		}
	}

	final void installApk() {
		// A null file or a failed signature check returns quietly without starting the installer.
		if (this.apkFile == null || !isSignedLikeThisApp(this.apkFile)) {
			return;
		}
		Intent intent = new Intent("android.intent.action.VIEW");
		intent.setDataAndType(Uri.fromFile(this.apkFile), "application/vnd.android.package-archive");
		
		// The installer is started from the parent activity, and right after that the process is
		// killed and the app exits.
		getParent().startActivity(intent);
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		
	}

	private boolean isSignedLikeThisApp(File file) {
		try {
			PackageManager pm = getPackageManager();
			PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
			// The archive must parse, carry signatures and have this app's package name.
			if (archive == null || archive.signatures == null || !getPackageName().equals(archive.packageName)) {
				return false;
			}
			PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals needs the same signatures in the same order and count; if this package
			// is not found, the result is also false.
			return own.signatures != null && Arrays.equals(own.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	File buildApkFile(String uri) {
		// With "dl/app.apk", fileNameOf gives "/app.apk", which lands in the external storage
		// root.
		return new File(Environment.getExternalStorageDirectory().getAbsoluteFile(), fileNameOf(uri));
	}

	private String fileNameOf(String uri) {
		
		// The slice keeps the leading slash; a uri with no slash makes lastIndexOf return -1 and
		// substring throw.
		return uri.substring(uri.lastIndexOf("/"), uri.length());
	}

	@Override
	protected void onDestroy() {
		
		super.onDestroy();
		// Nulling the statics keeps them from holding this destroyed activity's views and adapter.
		if (menuList != null) {
			menuList = null;
		}
		if (titleBar != null) {
			titleBar.removeAllViews();
			titleBar = null;
		}
		if (menuItems != null) {
			menuItems.clear();
			menuItems = null;
		}
		if (menuAdapter != null) {
			menuAdapter = null;
		}
		if (currentItem != null) {
			currentItem = null;
		}
		ShareSDK.stopSDK(ShareActivity.instance);
		System.gc();
	}

	@Override
	protected void onPause() {
		
		super.onPause();
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("android.intent.action.PACKAGE_ADDED");
		intentFilter.addDataScheme("package");
	}

	
}
