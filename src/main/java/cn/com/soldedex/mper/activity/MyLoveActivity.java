/*
 * Runs a menu screen with a title bar, an ad banner and a list of menu entries flagged in the
 * "list" preferences. initView finds the views. initListener builds the footer, adapter and banner
 * and records screen sizes in AppConfig. onResume rebuilds the menu list from candidate ids, sorts
 * it and replaces the adapter. The banner first shows a cached picture while LoadPicUrlThread
 * runs. setupBanner then chooses among server ad data, cached files and a default adapter. Each
 * onResume ends by consuming any pending push action stored in the "JPUSH" preferences.
 */
package cn.com.soldedex.mper.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.node.NodeListActivity;
import cn.com.soldedex.mper.adapter.AdPagerAdapter;
import cn.com.soldedex.mper.adapter.AdPagerBase;
import cn.com.soldedex.mper.adapter.BannerAdapter;
import cn.com.soldedex.mper.adapter.MyLoveAdapter;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.model2.KeyValueList;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.model2.MenuList;
import cn.com.soldedex.mper.data.MenuInfoDao;
import cn.com.soldedex.mper.session.AdInfo;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.Logger;
import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.views.TitleBarView;
import cn.com.soldedex.mper.widget.viewflow.CircleFlowIndicator;
import cn.com.soldedex.mper.widget.viewflow.ViewFlow;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MyLoveActivity extends BaseActivity2 {
	public static MyLoveActivity instance = null;

	public  static boolean flagEnabled = true;
	public static boolean flagLoaded = false;

	private final String packageKey = "PackageName";

	String packageName = "";

	private final String paramKey = "Parameter";

	/**
	 * Divides by the display density and adds 0.5 before truncating. For example, 1080 at density
	 * 3.0 gives 360, and 100 at density 1.5 gives 66.67 + 0.5 = 67.17, truncated to 67.
	 */
	public  static int dpToPx(Context context, float dp) {
		// Get the screen's density scale
		Resources r = context.getResources();
		float len = dp / r.getDisplayMetrics().density + 0.5f;
		return (int) len;
	}

	/**
	 * Interval passed to viewFlow.setTimeSpan in setupBanner.
	 */
	private int timeSpan = 5000;

	LinearLayout footerView;

	KeyValueList keyValueList;

	HashMap<String, String> paramMap;

	public MyLoveAdapter myLoveAdapter = null;
	String defaultValue = "";
	public ListView listView;
	String bankName = "示例机构";
	String bankCode = "20242900";
	MobileBankApplication app = null;
	private ViewFlow viewFlow;
	private CircleFlowIndicator indicator;
	private LinearLayout indicatorLayout;
	private AdPagerBase pagerAdapter;
	private List<Bitmap> bitmaps;
	private LayoutInflater inflater;
	private LinearLayout mainLayout;
	ArrayList<AdInfo> adInfos;
	private ArrayList<MenuItem> menuItems;

	private void initTitleBar() {
		titleLayout = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(this);
		titleLayout.addView(titleBar.prepareView(), -1, -2);
		titleBar.logoView.setBackgroundResource(R.drawable.logoshanghai);
		titleBar.setLeftButtonBackgroundAndText(R.drawable.mylove_title_left_bt_selector, "", "");
		titleBar.setLeftButtonAction(new MyLoveBackgroundClickListener(this));
		// Only the label follows login state; both cases use the same drawable and the same
		// LogoutClickListener2.
		if (UserSession.getInstance().isLoggedIn()) {
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					getResources().getString(R.string.relogin_btn_txt));
		} else {
			titleBar.setRightButtonStyle(
					R.drawable.top_bar_out_login,
					getResources()
							.getString(R.string.loginSubmit));
		}
		titleBar.setRightAction(new LogoutClickListener2(this));
	}

	public TitleBarView titleBar;
	private LinearLayout titleLayout;

	@Override
	protected int getLayoutId() {
		return R.layout.mylove_menu;
	}

	@Override
	protected void initView() {
		app = (MobileBankApplication) this.getApplication();
		host = this;
		instance = this;
		initTitleBar();
		viewFlow = (ViewFlow) this.findViewById(R.id.viewFlowAd_one);
		indicatorLayout = (LinearLayout) this.findViewById(R.id.llCircle);
		listView = (ListView) findViewById(R.id.mylove_lv);
		TextView loadText = (TextView) findViewById(R.id.sys_fir_infos);
		loadText.setVisibility(View.GONE);

	}

	@Override
	protected void initData() {
		listView.setOnItemClickListener(new MyLoveItemClickListener(this));
	}

	@Override
	protected void initListener() {
		userPrefs = this.getSharedPreferences("USER_MOBILEPHOEN_SETTING",
				Context.MODE_PRIVATE);
		menuItems = app.getMenuList();
		inflater = (LayoutInflater) host
				.getSystemService(LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so its layout params are set explicitly below as AbsListView
		// params, one menu row high.
		footerView = (LinearLayout) inflater.inflate(R.layout.mylove_footer,
				null);
		footerView.setOnClickListener(new MyLoveHomeClickListener(this));
		myLoveAdapter = new MyLoveAdapter(this, menuItems);
		footerView.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(
						R.dimen.menu_item_height)));
		// Footer alpha follows the parity of the item count: 4 items give 90 and 5 give 150. With
		// a null or empty item list the alpha is left unchanged.
		if (myLoveAdapter != null && myLoveAdapter.getItems() != null
				&& myLoveAdapter.getItems().size() != 0)
			if (myLoveAdapter.getItems().size() % 2 == 0) {
				footerView.getBackground().setAlpha(90);
			} else {
				footerView.getBackground().setAlpha(150);
			}
		// The footer is added before setAdapter, which older ListView versions require for footer
		// views.
		listView.addFooterView(footerView);
		if (myLoveAdapter != null && listView != null) {
			listView.setAdapter(myLoveAdapter);
		}
		mainLayout = (LinearLayout) this.findViewById(R.id.main);
		mainLayout.setOnTouchListener(NewMainActivity.touchListener);

		loadAdImage();

		int titleBarHeight=getResources().getDimensionPixelSize(R.dimen.title_bar_height);
		int navigationBarHeight=BaseActivity2.getInstance().tabGroup.getMeasuredHeight();
		int screenHeight=getWindowManager().getDefaultDisplay().getHeight();
		int screenWidth= getWindowManager().getDefaultDisplay().getWidth();
		int statusBarHeight=getStatusBarHeight();
		
		//实际剩余高度
		AppConfig.availableHeight=(dpToPx(this, screenHeight-titleBarHeight-statusBarHeight))-50;//减掉50
		cn.com.soldedex.mper.log.Logger.debug("WLTEST", ""+screenHeight+"+"+navigationBarHeight+"+"+titleBarHeight+"+"+statusBarHeight);
		// At density 3.0 a 1080 width is stored as 360.
		AppConfig.screenWidthDp=dpToPx(this, screenWidth);

	}

	/**
	 * Reflects on com.android.internal.R$dimen to read the status_bar_height resource id, then
	 * resolves it to pixels. Any failure, such as the class or field being absent, is printed and
	 * yields 0, which leaves the status bar out of availableHeight.
	 */
	public int getStatusBarHeight() {
		try {
		        Class<?> c = Class.forName("com.android.internal.R$dimen");
		        Object obj = c.newInstance();
		        Field field = c.getField("status_bar_height");
		        int x = Integer.parseInt(field.get(obj).toString());
		        return getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
		        e.printStackTrace();
		}
		return 0;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Logger.logError("anl",
				"-----------------------------------onResume()");
		MobileBankApplication application = (MobileBankApplication) this
				.getApplication();
		// The list taken from the application in initListener is emptied and refilled rather than
		// replaced. If none was set, a new one is created.
		if (menuItems != null) {
			Logger.logError("anl", "menulist.size()" + "==" + menuItems.size());
			menuItems.clear();
		} else {
			Logger.logError("anl", "menulist.size()--------");
			menuItems = new ArrayList<MenuItem>();
		}
		int i = 0;
		// Candidate menu ids in the order they are tried. Collections.sort is stable, so this
		// order survives only among items the comparator ranks equal.
		ArrayList<String> leftInfo = new ArrayList<String>();
		leftInfo.add("sys_financial_01");
		leftInfo.add("sys_financial_02");
		leftInfo.add("sys_financial_03");
		leftInfo.add("sys_financial_04");
		leftInfo.add("sys_financial_05");
		leftInfo.add("sys_financial_06");
		leftInfo.add("sys_financial_07");
		leftInfo.add("sys_financial_08");
		leftInfo.add("sys_financial_09");
		leftInfo.add("sys_financial_10");
		leftInfo.add("sys_financial_11");
		leftInfo.add("sys_financial_12");
		leftInfo.add("sys_financial_13");
		leftInfo.add("sys_financial_14");
		leftInfo.add("sys_financial_20");
		leftInfo.add("sys_financial_15");
		
		leftInfo.add("sys_life_01");
		leftInfo.add("sys_life_02");

		leftInfo.add("sys_life_04");
		leftInfo.add("sys_life_05");
		leftInfo.add("sys_life_06");
		leftInfo.add("sys_life_08");
		leftInfo.add("sys_life_15");

/*增加汇彩币模组*/
		leftInfo.add("sys_hcb_09");
		// Each optional entry joins only when its AppConfig flag, or the application's market
		// switch, is on.
		if (AppConfig.enableLife14) {
			leftInfo.add("sys_life_14");
		}
		if (AppConfig.enableLife07) {
			leftInfo.add("sys_life_07");
		}
		if (application.isMarketEnabled()) {
			leftInfo.add("sys_life_19");
		}
		if (AppConfig.enableLife16) {
			leftInfo.add("sys_life_16");
		}
		if (AppConfig.enableLife20) {
			leftInfo.add("sys_life_20");
		}
		/* 在线商城 */
		if (app.getMarketInfo() == null) {
			String Content = app.getSharedPreferences("MARKET_ACTIVITY", MODE_PRIVATE)
					.getString("Content", null);
			if (Content != null) {
				MarketInfo market = MarketInfoList.parseMarketInfo(Content);
				if (market != null) {
					app.setMarketInfo(market);
				}
			}
		}

		ArrayList<MenuItem> menus = app.getDefaultMenuList();
		// When the application has no default menu list, one is loaded from MenuInfoDao. It is
		// added to MenuRegistry so findMenuItem can resolve those ids below, then stored back on
		// the application.
		if (menus == null || menus.size() == 0) {
			ArrayList<MenuItem> menuFromDB = MenuList.convertToMenuItems(MenuInfoDao.getInstance()
					.loadMenuItems());
			//添加到菜单注册表
			MenuRegistry.menuItems.addAll(menuFromDB);
			app.setDefaultMenuList(menuFromDB);
		}
		// 从应用中取服务器的默认菜单配置
		if (app.getDefaultMenuList() != null && application.getDefaultMenuList().size() != 0) {
			for (MenuItem menuItem : app.getDefaultMenuList()) {
				leftInfo.add(menuItem.getId());
			}
		}

		SharedPreferences sp = application.getSharedPreferences("list",
				Context.MODE_PRIVATE);
		// A candidate is shown only when the "list" preferences hold a non-empty string under its
		// id; the string's content is not read here. Each occurrence is checked, so an id listed
		// twice yields two entries.
		for (String key : leftInfo) {
			String indexString = sp.getString(key, "");
			if (indexString != null && !"".equalsIgnoreCase(indexString)) {
				MenuItem menuItem = MenuRegistry.findMenuItem(key);
				Logger.logError("anl", "menu=========" + menuItem.getTitle() + "====" + i);
				menuItems.add(menuItem);
				i++;
			}
		}

		// The sorted list is stored on the application, and a fresh adapter replaces the one built
		// in initListener.
		Collections.sort(menuItems, new MyLoveRateComparator(this));

		application.setMenuList(menuItems);

		myLoveAdapter = new MyLoveAdapter(this, menuItems);
		listView.setAdapter(myLoveAdapter);
		// Push handling runs after the list is rebuilt, so it happens on every resume.
		handleJPushClick();

	}

	private void loadAdImage() {
		// Without a network the handler gets message 4 and no picture thread is started.
		if (!isNetworkAvailable()) {
			handler.sendEmptyMessage(4);
		} else {
			SharedPreferences preferences = app.getSharedPreferences(
					"picUrl", MODE_PRIVATE);
			String urlString = preferences.getString("picUrls", "");
			// Only the first cached name serves as the placeholder background. If that file is
			// gone, or nothing is cached, shyh_ad4 is shown instead.
			if (!"".equalsIgnoreCase(urlString)) {
				// "picUrls" holds comma-separated file names under AppConfig.sdPicDir on
				// external storage, written by setupBanner.
				String filePathStrings[] = urlString.split(",");
				if (new File((Environment.getExternalStorageDirectory() + "/"
						+ AppConfig.sdPicDir + "/" + filePathStrings[0]))
						.exists()) {
					Drawable drawable = Drawable.createFromPath(Environment
							.getExternalStorageDirectory()
							+ "/"
							+ AppConfig.sdPicDir
							+ "/"
							+ filePathStrings[0]);

					viewFlow.setBackgroundDrawable(drawable);
				} else {
					viewFlow.setBackgroundResource(R.drawable.shyh_ad4);
				}
			} else {
				viewFlow.setBackgroundResource(R.drawable.shyh_ad4);
			}
			new LoadPicUrlThread(this).start();
		}
	}

	@SuppressLint("NewApi")
	final void setupBanner() {
		indicator = new CircleFlowIndicator(this);
		indicator.setPadding(8, 8, 8, 8);
		indicator.a(4, 28, 1F, 0, false);

		// Existing children are removed first so repeated calls leave a single indicator.
		indicatorLayout.removeAllViews();
		indicatorLayout.addView(indicator);
		SharedPreferences preferences = app.getSharedPreferences("picUrl",
				MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		if (app.getAdInfos() != null && app.getAdInfos().size() > 0) {
			// clear removes every key in the "picUrl" preferences before the new name list is
			// written.
			editor.clear();
			ArrayList<AdInfo> adInfoList = app.getAdInfos();
			String result = "";
			for (int i = 0; i < adInfoList.size(); i++) {
				AdInfo ad = adInfoList.get(i);
				String url = ad.getImageUrl();

				String substr = url.toString();

				String picname = substr.substring(substr.lastIndexOf("/") + 1,
						substr.length());
				result += picname + ",";
			}
			editor.putString("picUrls", result.substring(0, result.length() - 1));
			editor.commit();
			pagerAdapter = new BannerAdapter(host, viewFlow);
			pagerAdapter.setAdInfos(app.getAdInfos());
			viewFlow.setAdapter(pagerAdapter);
			viewFlow.setFlowIndicator(indicator);
			viewFlow.setmSideBuffer(pagerAdapter.getAdInfos().size());
			// The start position is the count times 1000, for example 3 ads give 3000, a multiple
			// of the count.
			viewFlow.setSelection(pagerAdapter.getAdInfos().size() * 1000); // set the
																	// initial
																	// position
			if (app.getAdInfos().size() != 1) {
				viewFlow.setTimeSpan(timeSpan);
				viewFlow.a();
			}

		} else {
			String urlString = preferences.getString("picUrls", "");
			if (!"".equalsIgnoreCase(urlString)) {
				bitmaps = new ArrayList<Bitmap>();
				String filePathStrings[] = urlString.split(",");
				// Only names whose file still exists are decoded. If none exist, the list is
				// empty, giving side buffer 0 and selection 0.
				for (int i = 0; i < filePathStrings.length; i++) {
					if (new File(
							(Environment.getExternalStorageDirectory() + "/"
									+ AppConfig.sdPicDir + "/" + filePathStrings[i]))
							.exists()) {
						Bitmap bitmap = BitmapFactory
								.decodeFile(Environment
										.getExternalStorageDirectory()
										+ "/"
										+ AppConfig.sdPicDir
										+ "/"
										+ filePathStrings[i]);

						bitmaps.add(bitmap);
					}
				}
				pagerAdapter = new AdPagerAdapter(host, bitmaps);
				viewFlow.setAdapter(pagerAdapter);
				viewFlow.setFlowIndicator(indicator);
				viewFlow.setmSideBuffer(bitmaps.size());
				viewFlow.setSelection(bitmaps.size() * 1000); // set the initial
																// position
				viewFlow.setTimeSpan(timeSpan);
				viewFlow.a();
			} else {
				// With no cached names, the adapter gets no bitmaps, side buffer 1 and start
				// position 1000.
				pagerAdapter = new AdPagerAdapter(host);
				viewFlow.setAdapter(pagerAdapter);
				viewFlow.setFlowIndicator(indicator);
				viewFlow.setmSideBuffer(1);
				viewFlow.setSelection(1000); // set the
												// initial
												// position
				viewFlow.setTimeSpan(timeSpan);
				viewFlow.a();
			}

		}

	}

	private final int typeOne = 1;
	private final int typeTwo = 2;
	/**
	 * Receives message 4 from loadAdImage when no network is available.
	 */
	Handler handler = new MyLoveHandler(this);


	private void handleJPushClick () {
		SharedPreferences push_json = app.getSharedPreferences("JPUSH",
			    Context.MODE_PRIVATE);
		String key = push_json.getString("key", null);
		String value = push_json.getString("value", null);
		String title = push_json.getString("title", null);
		String isLogin = push_json.getString("isLogin", null);
		// The stored push is cleared right after reading, so each push triggers at most once
		// across later onResume calls.
		push_json.edit().clear().commit();
		if(!AppUtils.isEmpty(key)) {
			if(key.equals("client")) {
				// Value 1 opens NewHuiCaiLiCaiActivity with a "push" extra, 2 opens
				// DianYingPiaoActivity, and 3 opens NodeListActivity through BaseActivity2's
				// instance. Other numbers do nothing, and a non-numeric value throws
				// NumberFormatException.
				int v = Integer.parseInt(value);
				switch (v) {
				case 1:
					cn.com.soldedex.mper.log.Logger.warn("JpushClickReceiver", "跳转==在线理财");
					nextIntent = new Intent(host, NewHuiCaiLiCaiActivity.class);
					nextIntent.putExtra("push", "push");
					startActivity(nextIntent);
					break;
				case 2:
					cn.com.soldedex.mper.log.Logger.warn("JpushClickReceiver", "跳转==电影票");
					nextIntent = new Intent(host, DianYingPiaoActivity.class);
					startActivity(nextIntent);
					break;
				case 3:
					cn.com.soldedex.mper.log.Logger.warn("JpushClickReceiver", "跳转==附近网点");
					nextIntent = new Intent(host, NodeListActivity.class);
					BaseActivity2.getInstance().startActivity(nextIntent);
					break;
				default:
					break;
				}
			}else if(key.equals("Modle")) {
				Bundle b = new Bundle();
				b.putString("modle", value);
				b.putString("radio", "1");
				// When logged out, the bundle goes to checkLockAndLaunch instead of opening
				// NewModel directly.
				if(!UserSession.getInstance().isLoggedIn()) {
					checkLockAndLaunch(host, b);
				}else {
					nextIntent = new Intent(host, NewModel.class);
					nextIntent.putExtras(b);
					startActivity(nextIntent);
				}
			}else if(key.equals("sever")) {
				Bundle b = new Bundle();
				// The pushed value is mapped to a URL through UrlConfig.getBankUrl before launch.
				String serverCode = UrlConfig.getBankUrl(value);
				b.putString("radio", "1");
				b.putString("url", serverCode);
				if(!UserSession.getInstance().isLoggedIn()) {
					checkLockAndLaunch(host, b);
				}else {
					nextIntent = new Intent(host, NewBBarActivity.class);
					nextIntent.putExtras(b);
					startActivity(nextIntent);
				}
			}else if(key.equals("merchant")) {
				Bundle b = new Bundle();
				if(!AppUtils.isEmpty(title)) b.putString("showTitle", title);
				b.putString("third", "third");
				if(AppUtils.isEmpty(isLogin) || UserSession.getInstance().isLoggedIn()) {//无需登录或已登录
					b.putString("url", value.replace("@userId", UserSession.getInstance().getUserSeq())
								 .replace("@isNewUser", UserSession.getInstance().getIsNewUser()));
					nextIntent = new Intent(MyLoveActivity.this,ThirdpartyActivity.class);
					nextIntent.putExtras(b);
					startActivity(nextIntent);
				}else {
					// Here the raw value is passed on with its placeholders still in place.
					b.putString("url", value);
					BaseActivity2.getInstance().checkLockAndLaunch(BaseActivity2.getInstance(), b);
				}
			}
		}
	}

}
