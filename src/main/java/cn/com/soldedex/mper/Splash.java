/*
 * Shows the startup screen: a full-size loading image with a frame animation on top, while worker
 * threads started here and by the handler do the startup work. onCreate clears the cached picture
 * folder, builds the views and starts those threads. Results come back as messages to
 * splashHandler, which reads and writes the package-private fields here, such as marketConfig,
 * dynamicMenu, menuItems and updateUrl. initItems turns stored preferences into the sorted
 * home-page menu. installApk opens a downloaded package only when it carries this app's signature.
 */
package cn.com.soldedex.mper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.data.MenuInfoDao;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.views.ProgressAlertDialog;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.model2.MenuEntry;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.model2.MenuList;
import cn.jpush.android.api.JPushInterface;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;

public class Splash extends Activity {

	private final String tag = "Splash";

	MobileBankApplication app;

	private FrameLayout splashRoot;
	private Bitmap splashBitmap;

	private final int startDelay = 0;
	AnimationDrawable splashAnim;
	FrameLayout explosionLayer;

	SharedPreferences marketPrefs = null;
	/**
	 * Captured once when the class loads, so deleteRecursive keeps using that state even if
	 * storage is mounted or removed later.
	 */
	static private String externalStorageState = Environment
			.getExternalStorageState();
	/**
	 * Folder of cached pictures under the external storage root, which onCreate deletes on every
	 * start.
	 */
	private static String cacheDir = Environment.getExternalStorageDirectory()
			.toString() + "/" + "CACHE_PIC";

	/**
	 * Deletes a file, or a folder depth-first with all its contents and then the folder itself.
	 * Nothing happens when storage was not mounted at class load or the path does not exist.
	 */
	public static void deleteRecursive(File f) {
		if (!externalStorageState.equals(Environment.MEDIA_MOUNTED)) {
			return;
		}

		if (f.exists()) {
			if (f.isFile())
				f.delete();
			else if (f.isDirectory()) {
				// listFiles returns null when the directory cannot be read, and the loop below
				// is skipped in that case.
				File[] files = f.listFiles();
				if (files != null) {
					for (int i = 0; i < files.length; i++) {
						deleteRecursive(files[i]);
					}
				}
			}
			f.delete();
		}
	}

	private LinearLayout animContainer;

	Handler uiHandler = new Handler();

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		deleteRecursive(new File(cacheDir));
		// 获取手机厂家及版本
		Logger.logInfo("WLTEST",Build.MANUFACTURER+" , "+Build.MODEL+" , "+Build.VERSION.RELEASE);

		app = (MobileBankApplication) this.getApplication();
		cn.com.soldedex.mper.log.Logger.debug("anl",
				"高度 : " + this.getWindowManager().getDefaultDisplay().getHeight());
		cn.com.soldedex.mper.log.Logger.debug("anl",
				"宽度 : " + this.getWindowManager().getDefaultDisplay().getWidth());
		setContentView(R.layout.splash);
		progressDialog = new ProgressAlertDialog(this);
		// 获取手机型号
		AppConfig.deviceModel = Build.MODEL;
		AppConfig.isLoading = false;
		splashRoot = (FrameLayout) findViewById(R.id.splashRoot);
		// Decodes the loading image at full size (sample size 1) and keeps the bitmap so onDestroy
		// can recycle it.
		InputStream is = getResources().openRawResource(R.drawable.loading);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = false;
		opt.inSampleSize = 1;
		splashBitmap = BitmapFactory.decodeStream(is, null, opt);
		BitmapDrawable bd = new BitmapDrawable(splashBitmap);
		splashRoot.setBackgroundDrawable(bd);

		animContainer = (LinearLayout) findViewById(R.id.splashAnimLinerLayout_content);
		// The explosion animation is set as the background of a full-size layer; AnimationStarter
		// later reads it back as an AnimationDrawable.
		explosionLayer = new FrameLayout(this);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		lp.gravity = Gravity.CENTER;
		explosionLayer.setLayoutParams(lp);
		explosionLayer.setBackgroundResource(R.anim.explosion);
		animContainer.addView(explosionLayer);

		Thread postThread = new SplashPostThread(this);
		postThread.start();
		menuLoader = MenuInfoDao.getInstance();
		marketPrefs = app.getSharedPreferences("MARKET_ACTIVITY", MODE_PRIVATE);
		// 语言描述
		SharedPreferences messageEdit = getSharedPreferences("LOGIN_INFOS",
				MODE_PRIVATE);
		// The saved language defaults to zh_CN and is handed to LanguageSetThread. Compared
		// ignoring case, it picks country code CN; any other value picks TW. Example: "zh_cn"
		// gives CN and "zh_TW" gives TW.
		String language = messageEdit.getString("language", "zh_CN");
		startDownload(language);
		if ("zh_CN".equalsIgnoreCase(language)) {
			AppConfig.countryCode = "CN";
		} else {
			AppConfig.countryCode = "TW";
		}
		// 获取手机分辨率
		WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		int screenWidth = wm.getDefaultDisplay().getWidth();
		// 保存手机屏幕尺寸
		app.setScreenWidth(screenWidth);
		SharedPreferences activityMenuEdit = getSharedPreferences(
				AppConfig.sharedPrefsName, MODE_PRIVATE);
		Thread mVersionChecker = new Thread(new VersionChecker(this));
		mVersionChecker.start();
	}

	@Override
	protected void onDestroy() {
		// Assumes the background is still the BitmapDrawable set in onCreate. The callback is
		// detached and the bitmap recycled only if it is not recycled yet.
		BitmapDrawable bd = (BitmapDrawable) splashRoot.getBackground();
		bd.setCallback(null);
		if (!bd.getBitmap().isRecycled()) {
			bd.getBitmap().recycle();
		}
		System.gc();
		super.onDestroy();
	}

	private final long delayMillis = 1000L;
	private MenuItem currentItem;
	/**
	 * Home-page menu built by initItems; this class only appends to it and never clears it.
	 */
	private ArrayList<MenuItem> sortedItems = new ArrayList<MenuItem>();

	// 初始化菜单项并排序
	void initItems(boolean isMarketOpen) {

		// the prefs used to set if the menu displayed in main view page
		SharedPreferences.Editor toggleMaps = app.getSharedPreferences(
				"itemtorf", MODE_PRIVATE).edit();
		// the prefs used to the order of main view page
		SharedPreferences.Editor activityMenuEdit = app.getSharedPreferences("list",
				MODE_PRIVATE).edit();
		SharedPreferences cclSp = app.getSharedPreferences("CCL_FIRST_STRING",
				MODE_PRIVATE);
		SharedPreferences messageEdit = app.getSharedPreferences(
				"USER_MOBILEPHOEN_SETTING", MODE_PRIVATE);
		SharedPreferences.Editor adItem = cclSp.edit();
		// The CCL key marks that the app has run before. When it is missing, the first-launch flag
		// is set so the defaults below are written once.
		if (!cclSp.contains("CCL")) {
			adItem.putString("CCL", "ccl").commit();
			// 设置是首次登录标志
			messageEdit.edit().putBoolean("is_first_flag", true).commit();
		}
		// 初始化菜单
		if (messageEdit.getBoolean("is_first_flag", true)) {
			// First launch: eleven menus are switched on in itemtorf and given an entry in list.
			// The flag is then cleared, so later launches take the else branch.
			toggleMaps.putBoolean("sys_financial_01", true);
			toggleMaps.putBoolean("sys_financial_07", true);
			toggleMaps.putBoolean("sys_hcb_09", true);
			toggleMaps.putBoolean("sys_financial_04", true);
			toggleMaps.putBoolean("sys_financial_05", true);
			toggleMaps.putBoolean("sys_life_02", true);
			toggleMaps.putBoolean("sys_financial_12", true);
			toggleMaps.putBoolean("sys_financial_09", true);
			toggleMaps.putBoolean("sys_life_19", true);
			toggleMaps.putBoolean("sys_life_16", true);
			toggleMaps.putBoolean("sys_life_20", true);

			activityMenuEdit.putString("sys_life_19", "sys_life_19");
			activityMenuEdit.putString("sys_life_16", "sys_life_16");
			activityMenuEdit.putString("sys_life_20", "sys_life_20");
			activityMenuEdit.putString("sys_financial_01", "sys_financial_01");
			activityMenuEdit.putString("sys_financial_04", "sys_financial_04");
			activityMenuEdit.putString("sys_financial_05", "sys_financial_05");
			activityMenuEdit.putString("sys_financial_07", "sys_financial_07");
			activityMenuEdit.putString("sys_life_02", "sys_life_02");
			activityMenuEdit.putString("sys_financial_12", "sys_financial_12");
			activityMenuEdit.putString("sys_financial_09", "sys_financial_09");
			activityMenuEdit.putString("sys_hcb_09", "sys_hcb_09");

			toggleMaps.commit();
			activityMenuEdit.commit();
			messageEdit.edit().putBoolean("is_first_flag", false).commit();
		} else {

			// Later launches only add the 1004 entry, and the choices stored in earlier runs stay
			// as they are.
			toggleMaps.putBoolean("1004", true);
			activityMenuEdit.putString("1004", "1004");
			toggleMaps.commit();
			activityMenuEdit.commit();
		}

		// Candidate ids in a fixed order: 23 always, sys_life_19 only while the market is open,
		// and four more gated by AppConfig flags.
		ArrayList<String> menuIdsList = new ArrayList<>();
		menuIdsList.add("sys_financial_01");
		menuIdsList.add("sys_life_02");
		menuIdsList.add("sys_financial_07");
		menuIdsList.add("sys_financial_02");
		menuIdsList.add("sys_financial_03");
		menuIdsList.add("sys_financial_04");
		menuIdsList.add("sys_financial_05");
		menuIdsList.add("sys_financial_06");
		menuIdsList.add("sys_financial_08");
		menuIdsList.add("sys_financial_09");
		menuIdsList.add("sys_financial_10");
		menuIdsList.add("sys_financial_11");
		menuIdsList.add("sys_financial_12");
		menuIdsList.add("sys_financial_13");
		menuIdsList.add("sys_financial_20");
		menuIdsList.add("sys_financial_15");
		menuIdsList.add("sys_life_01");
		menuIdsList.add("sys_life_04");
		menuIdsList.add("sys_life_05");
		menuIdsList.add("sys_life_06");
		menuIdsList.add("sys_life_08");
		menuIdsList.add("sys_life_15");
		menuIdsList.add("sys_hcb_09");
		if (isMarketOpen) {
			menuIdsList.add("sys_life_19");
		}
		if (AppConfig.enableLife14) {
			menuIdsList.add("sys_life_14");
		}
		if (AppConfig.enableLife07) {
			menuIdsList.add("sys_life_07");
		}

		if (AppConfig.enableLife16) {
			menuIdsList.add("sys_life_16");
		}

		if (AppConfig.enableLife20) {
			menuIdsList.add("sys_life_20");
		}

		SharedPreferences preference = app.getSharedPreferences("list",
				MODE_PRIVATE);
		// Only ids with a non-empty value in the list prefs are looked up, since getString returns
		// the default "" for absent keys. Example: on first launch sys_financial_02 has no entry
		// and is skipped. sys_life_19 has an entry but is only checked when isMarketOpen is true.
		for (String menu : menuIdsList) {
			if ((preference.getString(menu, "") != null)
					&& !"".equalsIgnoreCase(preference.getString(menu, ""))) {
				currentItem = MenuRegistry.findMenuItem(menu);
				sortedItems.add(currentItem);
			}
		}
		// list排序
		Collections.sort(sortedItems, new FloatItemComparator(this));
		// Passes the order set by FloatItemComparator on to the application.
		app.setMenuList(sortedItems);
	}

	MenuInfoDao menuLoader;

	List<MenuEntry> menuItems;
	/**
	 * Filled by MarketFetchThread before it sends 7 or 8, and read in handler case 7.
	 */
	MarketInfoList marketConfig;
	ProgressAlertDialog progressDialog;
	/**
	 * Receives every startup message; worker threads and dialog listeners reach it through
	 * SplashHandler's owner field.
	 */
	Handler splashHandler = new SplashHandler(this);
	HttpClient httpClient;
	HttpResponse httpResponse;
	/** 动态菜单数据 */
	MenuList dynamicMenu;

	/**
	 * 根据文件的URL 检索对应的文件名称
	 * 
	 * @param fileUrl
	 * @return
	 */
	final File getCacheFile(String fileUrl) {
		return new File(Environment.getExternalStorageDirectory()
				.getAbsoluteFile(), getFileName(fileUrl));
	}

	/**
	 * 保存会话cookie
	 */
	final void saveCookies() {
		List<Cookie> cookies;
		// Requires httpClient to be an AbstractHttpClient. The first cookie in its store becomes
		// AppConfig.sessionCookie, and an empty store leaves that field unchanged.
		cookies = ((AbstractHttpClient) httpClient).getCookieStore()
				.getCookies();
		if (!cookies.isEmpty()) {
			for (int i = 0; i < cookies.size(); i++) {
				AppConfig.sessionCookie = cookies.get(0);
				Logger.logInfo("getName", AppConfig.sessionCookie.getName());
			}
			// cookie 值不写入日志
			String sessionCookieStr = AppConfig.sessionCookie.getName() + "=***"
					+ "; domain="
					+ AppConfig.sessionCookie.getDomain();
			Logger.logInfo("登录 cookie 值====", sessionCookieStr);
			Logger.logInfo("cookie", "登录 cookie 值====" + sessionCookieStr);
		}
	}

	/**
	 * 根据源对应的文件名称
	 * 
	 * @param url
	 * @return
	 */
	private String getFileName(String url) {
		// The result keeps the last slash. A URL with no slash gives lastIndexOf -1, and substring
		// then throws StringIndexOutOfBoundsException.
		return url.substring(url.lastIndexOf("/"), url.length());
	}

	File apkFile;
	/**
	 * Set from the version result in handler case 3 and passed to DownloadTask by messages 2 and
	 * 5.
	 */
	String updateUrl = "";

	final void installApk() {
		// The package goes to the installer only when the signature check passes; otherwise a
		// warning is logged and nothing opens.
		if (!isSignedAsThisApp(apkFile)) {
			cn.com.soldedex.mper.log.Logger.warn(tag, "安装包签名不一致");
			return;
		}
		Intent in = new Intent(Intent.ACTION_VIEW);
		in.setDataAndType(Uri.fromFile(apkFile),
				"application/vnd.android.package-archive");
		startActivity(in);
	}

	private boolean isSignedAsThisApp(File file) {
		PackageManager pm = getPackageManager();
		// A file that cannot be parsed as a package, or that carries no signatures, fails the
		// check.
		PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| archive.signatures.length == 0) {
			return false;
		}
		try {
			PackageInfo own = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			// Both the package name and the signature arrays must match; Arrays.equals compares
			// them element by element in order.
			return getPackageName().equals(archive.packageName)
					&& Arrays.equals(archive.signatures, own.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			// If this app's own package info cannot be found, the check fails.
			return false;
		}
	}

	protected void showDownloadDialog() {
		progressDialog.setIcon(R.drawable.download_icon);
		progressDialog.setTitle("示例金融个人手机客户端");
		progressDialog
				.setMessage("正在下载请稍等.....");
		// A horizontal bar that cannot be dismissed by the back key or an outside touch while the
		// download runs.
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setCancelable(false);
		progressDialog.setProgressFormat("%1d kb/%2d kb");
		progressDialog.show();
	}

	AlertDialog.Builder dialogBuilder;

	int state;

	public void startDownload(String position) {
		// The language string goes to LanguageSetThread, which runs on its own thread.
		new LanguageSetThread(this, position).start();
	}

	/**
	 * Created with the activity; running it loads the animation and schedules message 1.
	 */
	Runnable startAnimTask = new AnimationStarter(this);

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the splash and then kills the whole process, so startup threads that are
		// still running stop too.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			cn.com.soldedex.mper.log.Logger.warn(tag, "结束客户端");
			this.finish();
			cn.com.soldedex.mper.log.Logger.warn(tag, "清空进程");
			android.os.Process.killProcess(android.os.Process.myPid());

			System.exit(0);
			cn.com.soldedex.mper.log.Logger.warn(tag, "清空进程结束");
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		// JPush is told of pause and resume along with the activity lifecycle.
		JPushInterface.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		// Intent extras are only logged here.
		if (getIntent().getExtras() != null) {
			cn.com.soldedex.mper.log.Logger.warn("WL", getIntent().toString());
		}
		JPushInterface.onResume(this);
		super.onResume();
	}

	@Override
	public void onStart() {
		super.onStart();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);

		filter.addDataScheme("package");
	}

}
