package cn.com.soldedex.mper;

import android.app.Activity;
import android.app.Application;

import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.data.MenuInfoDao;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.session.AdInfo;

import org.apache.http.client.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The application object named in the manifest. It opens the two local databases and keeps what
 * the screens share for the life of the process: the HTTP client that carries the bank session,
 * the menus, the market (层层利) entry, the banner ads and the rate variables.
 */
public class MobileBankApplication extends Application {
	/**
	 * Set in onCreate and never cleared; it is static, so every caller shares this one object.
	 */
	private static MobileBankApplication instance;

	/** Session token of the web pages; logout empties it. */
	public static String sessionToken;
	/** Phone number last entered on a welcome screen. */
	public static String userPhone;

	/** Set when a screen closes itself on purpose rather than on an exit. */
	public boolean keepExitApp;

	/**
	 * Screens passed to addActivity, in the order added; a screen added twice is listed twice.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();
	/**
	 * Null until setHttpClient runs, so a reader that comes before it gets null.
	 */
	private HttpClient httpClient;
	private int screenWidth;
	private boolean hasNewVersion;
	/** The market entry is on: it shows sys_life_19 (LIFE_CENGCENGLI_URL) in the menus. */
	private boolean marketEnabled;
	/**
	 * marketInfo, like the menu, ad and variable fields below, is null until its setter runs.
	 */
	private MarketInfo marketInfo;
	/** The favourites shown on the MyLove tab, in display order. */
	private ArrayList<MenuItem> menuList;
	/** The server's dynamic menu ("DyMenu" items), or the copy stored in menu_info. */
	private ArrayList<MenuItem> defaultMenuList;
	private ArrayList<AdInfo> adInfos;
	/** Link of each banner, keyed by the banner's image url. */
	private Map<String, String> adLinkMap;
	/** Rate variables {varName, varValue} loaded by the financial assistant. */
	private List<Map<String, String>> variableList;
	/** Set just before a screen of the app itself opens over the login or lock screen. */
	private boolean paused;
	private boolean lockDialogShowing;
	private boolean contactsPageOpen;
	private boolean menuRefreshNeeded;
	private boolean pageRefreshNeeded;

	@Override
	public void onCreate() {
		super.onCreate();
		// This is set before the DAOs are initialized, so getInstance already returns this while
		// they run.
		instance = this;
		// The two local databases are opened on the main thread during process start.
		MenuInfoDao.init(this);
		GestureDao.init(this);
	}

	/**
	 * The running application; null until onCreate. An object made with new is not it.
	 */
	public static MobileBankApplication getInstance() {
		return instance;
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public HttpClient getHttpClient() {
		return httpClient;
	}

	public void setHttpClient(HttpClient httpClient) {
		this.httpClient = httpClient;
	}

	/**
	 * Hex modulus of the bank's RSA public key, a setting of the app (string rsa_modulus).
	 */
	public String getRsaModulus() {
		// Read from the resources on each call; nothing is cached here.
		return getString(R.string.rsa_modulus);
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public boolean hasNewVersion() {
		return hasNewVersion;
	}

	public void setHasNewVersion(boolean hasNewVersion) {
		this.hasNewVersion = hasNewVersion;
	}

	public boolean isMarketEnabled() {
		return marketEnabled;
	}

	public void setMarketEnabled(boolean marketEnabled) {
		this.marketEnabled = marketEnabled;
	}

	/**
	 * The market entry of the server (act061), which also holds the token, page url, title and
	 * share texts of the 层层利 page; null while the market is off.
	 */
	public MarketInfo getMarketInfo() {
		return marketInfo;
	}

	public void setMarketInfo(MarketInfo marketInfo) {
		this.marketInfo = marketInfo;
	}

	public ArrayList<MenuItem> getMenuList() {
		return menuList;
	}

	public void setMenuList(ArrayList<MenuItem> menuList) {
		this.menuList = menuList;
	}

	public ArrayList<MenuItem> getDefaultMenuList() {
		return defaultMenuList;
	}

	public void setDefaultMenuList(ArrayList<MenuItem> defaultMenuList) {
		this.defaultMenuList = defaultMenuList;
	}

	public ArrayList<AdInfo> getAdInfos() {
		return adInfos;
	}

	public void setAdInfos(ArrayList<AdInfo> adInfos) {
		this.adInfos = adInfos;
	}

	public Map<String, String> getAdLinkMap() {
		return adLinkMap;
	}

	public void setAdLinkMap(Map<String, String> adLinkMap) {
		this.adLinkMap = adLinkMap;
	}

	public List<Map<String, String>> getVariableList() {
		return variableList;
	}

	public void setVariableList(List<Map<String, String>> variableList) {
		this.variableList = variableList;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
	}

	public void setLockDialogShowing(boolean lockDialogShowing) {
		this.lockDialogShowing = lockDialogShowing;
	}

	public void setContactsPageOpen(boolean contactsPageOpen) {
		this.contactsPageOpen = contactsPageOpen;
	}

	public void setMenuRefreshNeeded(boolean menuRefreshNeeded) {
		this.menuRefreshNeeded = menuRefreshNeeded;
	}

	public void setPageRefreshNeeded(boolean pageRefreshNeeded) {
		this.pageRefreshNeeded = pageRefreshNeeded;
	}

	/**
	 * Nothing in the app turns the slide menu off, so it always follows the finger.
	 */
	public boolean isSlideEnabled() {
		return true;
	}
}
