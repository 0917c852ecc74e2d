/*
 * Builds a paged grid of menu items under a title bar and can open a customer-service chat page.
 * initView creates the title bar and finds the scroll layout and the page-dot container.
 * initListener then registers a scan-result receiver and collects the fixed entries, the default
 * menu list and an optional market entry into allItems. It splits them into pages of sixteen, each
 * shown as a four-column grid. onDestroy unregisters the receiver.
 */
package cn.com.soldedex.mper.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.data.MenuInfoDao;
import cn.com.soldedex.mper.log.Logger;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.model2.MenuList;
import cn.com.soldedex.mper.receiver.ScanOverReceiver;
import cn.com.soldedex.mper.scroll.util.PageIndicator;
import cn.com.soldedex.mper.scroll.util.ScrollLayoutMenu;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.util.image.IconLoader;
import cn.com.soldedex.mper.views.NonScrollGridView;
import cn.com.soldedex.mper.views.TitleBarView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShengHuoActivity extends BaseActivity2 {

	String userIdA;
	String userNameB;
	String userTokenC;
	// path路径
	private static final String imageDirName = AppConfig.sdPicDir;
	/** 本地图片地址 */
	public static String imageDir = Environment
			.getExternalStorageDirectory()
			+ "/" + imageDirName + "/";
	private Bitmap localBitmap;
	
	String lastCode;
	private int pageCount;
	private MenuInfoDao catalogRepo;
	public static TitleBarView titleBar;
	UserSession userSession;
	
	private PagedMenuAdapter gridAdapter;
	private ShengHuoActivity self;

	Bundle savedArgs;
	
	private LinearLayout pointsLayout;
	private PageIndicator pointsIndicator;
	private ScrollLayoutMenu scrollLayout;
	private ScanOverReceiver scanReceiver;

	int itemCount=0;
	String pendingText="";
	/** what a tap on the grid opens, set by MenuItemClickListener2 */
	Intent targetIntent;
	String appPackage, appActivity, appDownloadUrl;
	
	List<MenuItem> allItems;
	public final String parameterKey="Parameter";
	String defaultBankName="演示机构";
	String defaultCode="20242900";
	String extraInfo="";
	int defaultLimit=999;

	MobileBankApplication application;
	ArrayList<MenuItem> savedItems;
	
	/**
	 * When isLoad is false and storage is mounted, it first tries the cached file imageDir +
	 * fileName. A missing file, an unmounted card or an OutOfMemoryError while decoding leaves
	 * localBitmap null. A null bitmap hands the work to iconLoader with the default icon and the
	 * text. Otherwise the text is set here, because the loader is skipped.
	 */
	final void loadImage(final String url, boolean isLoad,final ImageView imagpath,final String fileName,final TextView textView,final String textContent,IconLoader iconLoader) {
        
		localBitmap = null;
		if(!isLoad){
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
				File file = new  File(imageDir+fileName);
				if(file.exists()){
					try {
				 		localBitmap = BitmapFactory.decodeFile(imageDir+fileName); 
				 		Logger.warn("WLTEST", "读本地");
					} catch (OutOfMemoryError e) {
						localBitmap = null;
					}
					imagpath.setImageBitmap(localBitmap);
				}else{
					localBitmap = null;
				}
				
			}
		}
 		
		if(localBitmap==null){
			Logger.warn("WLTEST", "下载");
			iconLoader.loadIcon(url, imagpath,
					R.drawable.default_icon,textView,textContent,isLoad);
		}else{
			textView.setText(textContent);
		}
		
    }

	/**
	 * Adds the fixed entries in display order. Six are always added, then the ones switched on in
	 * AppConfig, and "sys_life_15" comes last, after any optional entry.
	 */
	private void addFixedLifeMenuItems() {
		allItems.add(MenuRegistry.findMenuItem("sys_life_01"));
		allItems.add(MenuRegistry.findMenuItem("sys_life_02"));
		allItems.add(MenuRegistry.findMenuItem("sys_life_04"));
		allItems.add(MenuRegistry.findMenuItem("sys_life_05"));
		allItems.add(MenuRegistry.findMenuItem("sys_life_06"));
		allItems.add(MenuRegistry.findMenuItem("sys_life_08"));
		if(AppConfig.enableLife14){
			allItems.add(MenuRegistry.findMenuItem("sys_life_14"));
		}
		if(AppConfig.enableLife07){
			allItems.add(MenuRegistry.findMenuItem("sys_life_07"));
		}
		if(AppConfig.enableLife16){
			allItems.add(MenuRegistry.findMenuItem("sys_life_16"));
		}
		if(AppConfig.enableLife20){
			allItems.add(MenuRegistry.findMenuItem("sys_life_20")); 
		}
		allItems.add(MenuRegistry.findMenuItem("sys_life_15"));

	}

	@Override
	protected int getLayoutId() {
		return R.layout.shenghuo_layout;
	}

	@Override
	protected void initView() {
		initTitleBar();
		pointsLayout = (LinearLayout)findViewById(R.id.SHscrollPoints);
		scrollLayout = (ScrollLayoutMenu)findViewById(R.id.SHScrolllay);
		pointsIndicator = new PageIndicator(this,null);
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initListener() {
		if (scanReceiver == null) {
			IntentFilter filter = new IntentFilter(
					"cn.com.soldedex.mper.sacnCodeReceiver");
			scanReceiver = new ScanOverReceiver();
			registerReceiver(scanReceiver, filter);
		}
		Logger.warn("TAG", "initData");
		application = (MobileBankApplication) getApplication();
	 
		self = this;
		allItems = new ArrayList<MenuItem>();

		addFixedLifeMenuItems();
		// Restores market info from the "Content" value of the "MARKET_ACTIVITY" preferences, but
		// only when the application holds none. A missing value or a null parse result leaves it
		// unset.
		if(application.getMarketInfo()==null){
			String marketInfoStr = application.getSharedPreferences("MARKET_ACTIVITY",Context.MODE_PRIVATE).getString("Content",null);
			if(marketInfoStr!=null){
				MarketInfo market = MarketInfoList.parseMarketInfo(marketInfoStr);
				if(market!=null)
					application.setMarketInfo(market);
			}
		}
		
		// Counts only the fixed entries, because it is taken before the default menu items are
		// appended.
		itemCount = allItems.size();
		savedItems =application.getDefaultMenuList();

		//加载应用
		if(savedItems ==null ||savedItems.size()==0){

			catalogRepo = MenuInfoDao.getInstance();
			
			ArrayList<MenuItem> sourceAr= MenuList.convertToMenuItems(catalogRepo.loadMenuItems());
			
			// The loaded items are also added to MenuRegistry.menuItems and cached in the
			// application. Later calls skip this branch while that cached list is not empty.
			MenuRegistry.menuItems.addAll(sourceAr);
			application.setDefaultMenuList(sourceAr);
			savedItems = application.getDefaultMenuList();
		}
		
		if(savedItems !=null &&savedItems.size()!=0){
			for (MenuItem menuItem : savedItems) {
				allItems.add(menuItem); 
			} 
			// The market entry goes last, and only when some default menu items exist.
			if(application.isMarketEnabled()){
				allItems.add(MenuRegistry.findMenuItem("sys_life_19"));
			}
		}
	 
		 // 16 items per page
		 pageCount =(int)Math.ceil(allItems.size()/16.0);  
		 Logger.warn("WL", "pageNo=="+String.valueOf(pageCount)); 
		 // The dots are added only when the page count is not exactly one. For example, 20 items
		 // give ceil(20 / 16.0) = 2 pages and two dots, while 16 items give one page and no dots.
		 // This relies on scrollLayout and pointsIndicator having been set in initView.
		 if(pageCount!=1){
			 pointsIndicator.initPoints(pageCount, scrollLayout.getCurScreen()); 
			 scrollLayout.setChacgePoint(pointsIndicator);
	 		 pointsLayout.addView(pointsIndicator);
		 }
		 //加载界面
		 for (int i = 0;i< pageCount; i++) {
			 NonScrollGridView page = new NonScrollGridView(self); 
			 page.setSelector(new ColorDrawable(Color.TRANSPARENT));
		     page.setVerticalScrollBarEnabled(false);
			 // Each page gets its own adapter built with the page index i and the parent activity,
			 // and gridAdapter ends up holding the last one. Sixteen items in four columns fill at
			 // most four rows.
			 gridAdapter = new PagedMenuAdapter(this,self.getParent(),i);
			 page.setAdapter(gridAdapter); 
			 page.setNumColumns(4); 
			 scrollLayout.addView(page); 
		 } 
		 userSession = UserSession.getInstance(); 

	}
	
	@Override
	protected void onDestroy() {
		unregisterReceiver(scanReceiver);
		super.onDestroy();
	}

	/**
	 * The bar goes into the static titleBar field, so it refers to the bar of the most recently
	 * built instance. The right button keeps the same drawable and changes only its text with the
	 * login state.
	 */
	public void initTitleBar() {

		LinearLayout main = (LinearLayout) findViewById(R.id.login_title_layout);
		titleBar = new TitleBarView(host);
		main.addView(titleBar.prepareView(), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		titleBar.logoView.setBackgroundResource(R.drawable.logoshanghai);
		if (UserSession.getInstance().isLoggedIn()) {
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					getResources().getString(R.string.relogin_btn_txt));
		} else {
			titleBar.setRightButtonStyle(R.drawable.top_bar_out_login,
					getResources().getString(R.string.loginSubmit));
		}
		titleBar.setRightAction(new LogoutClickListener3(ShengHuoActivity.this));

		titleBar.setLeftButtonStyle(R.drawable.top_bar_out_login,
				getResources().getString(R.string.customerservice));

		titleBar.setLeftButtonAction(new ShengHuoRefreshListener(ShengHuoActivity.this ));
	}

	protected void openCustomerServiceChat() {

		String userA = "";
		String userB ="";
		
		// A guest id is "04", a 15-character yyMMddHHmmssSSS timestamp and three random digits, 20
		// characters in all, and the name stays empty. Logged-in users send their sequence number
		// and customer name instead.
		if (!UserSession.getInstance().isLoggedIn()) { 
			// guest id: "04" + timestamp + three random digits
			long nowTime = System.currentTimeMillis(); 
			String dateStr = new SimpleDateFormat("yyMMddHHmmssSSS").format(nowTime);
			userA ="04"+dateStr;
			for(int i=0;i<3;i++){
				Random rd = new Random();
				userA=userA+Integer.toString(rd.nextInt(10));
			}
		} else {
			
			userA = UserSession.getInstance().getUserSeq();
			userB = UserSession.getInstance().getCifName(); 
		}
		
		Intent intent = new Intent(ShengHuoActivity.this, ThirdpartyActivity.class);
		
		try {
			// The name is URL-encoded as UTF-8 before it goes into the query string.
			userB = URLEncoder.encode(userB,"UTF-8");
		} catch (UnsupportedEncodingException e) { 
			e.printStackTrace();
		} 
		
		String url = "http://chat.example:6004/app/?imType=9&systemId=10009&parameter=|@userId|@userName|||||Android||";
		
		// Fills the @userId and @userName placeholders inside the template's parameter value.
		url =url.replace("@userId", userA);
		url =url.replace("@userName",userB);
		
		Bundle  bundle = new  Bundle();
		// ThirdpartyActivity receives the built URL, a "radio" value of "2" and the title as a
		// string resource id.
		bundle.putString("url", url);
		bundle.putString("radio","2");
		bundle.putInt("title", R.string.sys_more_10);
		
		Logger.warn("WLTEST", "name=="+userB);
		Logger.warn("WLTEST", url);
		intent.putExtras(bundle);
		startActivity(intent);
		
	}

}
