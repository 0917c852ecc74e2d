/*
 * Static fields that the activities read and write to share state: session and feature flags,
 * version strings, the server's scheme, host and paths, second-menu keys, branch-search values,
 * and a map from product code to display name. All the fields are initialized once, in source
 * order, when the class loads. Later fields are built from earlier ones, so the URL fields keep
 * the values they had at that moment. Two static methods, buildServiceUrl and decode/format, work
 * from these fields and from server text.
 */
package cn.com.soldedex.mper.config;

import android.os.Environment;

import cn.com.soldedex.mper.util.FileUtil;
import cn.com.soldedex.mper.model2.BaseBeanExt;
import cn.com.soldedex.mper.model2.ContentBean;
import cn.com.soldedex.mper.model2.ItemList;
import cn.com.soldedex.mper.model2.ProductList;
import cn.com.soldedex.mper.model2.RecommendedList;
import cn.com.soldedex.mper.model2.Record;

import java.util.HashMap;
import java.util.Map;

import org.apache.http.cookie.Cookie;

/**
 * 1.Maintain the custom configurations 
 * 2.Put the variables shared among all the activities 
 * 
 */
public class AppConfig {
	/**
	 * Read from the external storage path when the class loads; it ends in a slash so a file name
	 * can be appended directly.
	 */
	public static final String skinCacheDir = Environment
			.getExternalStorageDirectory().toString() + "/SOLDEDEX_SKIN_CACHE/";
	public static String currentAction;
	public static String updateAction = "cn.com.action.UPDATE_ACTION";

	public static boolean sessionActive = false;
	public static String pendingUrl = "";

	public static Cookie sessionCookie = null;

	// Login needs the image code until a login succeeds
	public static boolean needImageCode = false;
	public static boolean rememberPhoneDisabled = false;
	public static boolean resetUserPrefs = false;

	public static boolean offlineMode = false;

	public static boolean debugBuild = false;
	public static boolean testBuild = false;

	public static String lastError = "";
	/**
	 * A single FileUtil instance kept for the whole process.
	 */
	public static FileUtil networkHelper = new FileUtil();

	public static String refreshIconName = "refresh.png";
	public static String titleBarBackIconName = "titlebar_back.png";

	public static boolean loginRequired = false;

	public static boolean pushEnabled = false;
	public static boolean keepAlive = false;
	public static boolean cacheEnabled = false;
	public static boolean secureMode = false;

	public static boolean fullScreen = false;

	// Life menu items sys_life_07, 14, 16 and 20
	public static boolean enableLife07 = true;
	public static boolean enableLife14 = true;
	public static boolean enableLife16 = true;
	public static boolean enableLife20 = true;
	// The market entry changed since the cached one, so its icons are loaded again
	public static boolean marketUpdated = false;
	public static boolean isLoading = false;
	// Set when the home tab is chosen, so the tab containers underneath close too
	public static boolean returnHome = false;
	public static boolean userInfoReady = false;
	public static boolean noUserAccount = true;
	public static boolean FORCE_DOWNLOAD = false;

	/**
	 * Created when the class loads, so readers get an empty list rather than null, unlike itemList
	 * below.
	 */
	public static RecommendedList recommendedList = new RecommendedList();
	// Result of the version check (act036)
	public static ContentBean currentContent = null;
	public static BaseBeanExt currentBaseBean = null;

	public static ProductList productList = new ProductList();
	/**
	 * Stays null until it is assigned; AppUtils.findMenuItem checks for null before scanning it.
	 */
	public static ItemList itemList = null;

	public static boolean needRefresh = false;
	public static boolean firstLaunch = true;

	// Signed user of this device (act053)
	public static Record currentRecord = new Record();

	public static String goldModule = "GoldQuotationy";
	public static String financeModule = "Finance";
	public static String rootModule = "Root";

	public static String minVersion = "1.0";
	public static String appVersion = "1.0";
	public static String versionCode = "3.8";
	public static String fullVersion = "1.3.8";
	public static String skinVersion = "1.0";
	public static String productVersion = "1.0";

	public static String productImageCacheDir = "SOLDEDEX_PRODUCT_IMAGE_CACHE";
	public static String sdPicDir = "SOLDEDEX_SDPIC";
	public static String iconDir = "SOLDEDEX_SDPIC/icon";

	public static String channelId = "1";
	public static String settingsDir = "SOLDEDEX_SETTING_INFOS";

	public static String packageName = "cn.com.soldedex.mper";
	public static String packageAlias = "cn.com.soldedex.mper";
	public static String packageId = "cn.com.soldedex.mper";
	/**
	 * Copies packageName's value at class load, so a later change to packageName does not change
	 * skinName.
	 */
	public static String skinName = packageName;

	public static String deviceToken = "";
	public static String deviceModel = "";
	public static String dexMd5 = "";
	public static String safeCodeFileName = "SOLDEDEX_SAFE_CODE";
	// Size left for the pages, in dp
	public static int availableHeight = 0;
	public static int screenWidthDp = 0;

	public static int retryCount = 0;
	public static String serverPort = "9080";// port
	// The server origin, e.g. "http://127.0.0.1:18080", from the system property mper.server
	private static final String serverOrigin = System.getProperty("mper.server", "https://mobile.service.example");
	public static String protocol = serverOrigin.substring(0, serverOrigin.indexOf("://") + 3);
	/**
	 * Everything after "://", port included: "host:8080" in the example above. A trailing slash in
	 * the property would stay part of the host.
	 */
	public static String serverHost = serverOrigin.substring(serverOrigin.indexOf("://") + 3);
	public static String serverPath = "sh_mbs";
	/**
	 * Composed once here, so a later change to protocol or serverHost does not update it.
	 */
	public static String serverUrl = protocol + serverHost + "/";
	// Folder of the pages below serverPath; the page paths that the server returns start there
	public static String pagePath = "";
	/**
	 * Built once from the values at class load; buildServiceUrl instead reads the fields on each
	 * call.
	 */
	public static String mainBaseUrl = protocol + serverHost + "/" + serverPath
			+ "/";
	/**
	 * Gets the same value as mainBaseUrl at class load.
	 */
	public static String bankBaseUrl = protocol + serverHost + "/" + serverPath
			+ "/";

	// cmwap: requests go through the operator's proxy
	public static boolean isCmwap = false;
	public static String proxyHost = "10.0.0.172";
	public static int proxyPort = 80;

	// Server entered on the settings screen
	public static String serverIp = "";
	public static String projectPath = "";

	public static String countryCode = "CN";
	public static String cipherSeparator = "@!#$";
	public static String extraParams = "";

	public static String sharedPrefsName = "soldedex.a";

	public static int threadCount = 5;

	public static boolean isDevMode = false;
	public static boolean isDebugTrace = false;

	/**
	 * The concatenation uses versionCode's value at class load ("3.8"), because versionCode is not
	 * a constant; later assignments to versionCode do not change these four URLs.
	 */
	public static final String testServiceUrl = "http://10.242.147.158:80/WebServlet?go=soldedex_creditcard_pg_CreditCardNew&type=m&flag=mobile&ostype=android&version="
			+ versionCode;

	public static final String lanServiceUrl = "http://203.0.113.10:10086/WebServlet?go=soldedex_creditcard_pg_CreditCardNew&type=m&flag=mobile&ostype=android&version="
			+ versionCode;

	public static final String wanServiceUrl = "http://203.0.113.30:10086/WebServlet?go=soldedex_creditcard_pg_CreditCardNew&type=m&flag=mobile&ostype=android&version="
			+ versionCode;

	/**
	 * Depends on serverUrl, which is declared above and so is already set when this line runs.
	 */
	public static final String prodServiceUrl = serverUrl + "WebServlet?go=soldedex_creditcard_pg_CreditCardNew&type=m&flag=mobile&ostype=android&version="
			+ versionCode;

	public static String secondMenuKey = "Second_menu";

	public static String menuAccount = "SecondMenu_zhgl";
	public static String menuTransfer = "SecondMenu_zzhk";
	public static String menuCreditCard = "SecondMenu_xyk";
	public static String menuDeposit = "SecondMenu_bjck";

	public static String menuThirdParty = "SecondMenu_dsfcg";
	public static String menuFeeService = "SecondMenu_jffw";
	public static String menuPersonalLoan = "SecondMenu_grdk";
	public static String menuAppointment = "SecondMenu_yyqk";

	public static String menuSecurity = "SecondMenu_aqzx";
	public static String menuWealth = "SecondMenu_zzzc";
	public static String menuQuery = "SecondMenu_wdcx";
	public static String menuFinanceShow = "SecondMenu_jrzs";
	public static int tabIndex = 0;
	public static int tabCount = 0;
	public static String pendingTitle = "";

	// Branch search: the chosen branch and where it is
	public static String radio = "";
	public static String bankId = "";
	public static String tableType = "";
	public static String posX = "";
	public static String posY = "";

	// Values handed to the web pages: gesture lock on ("1") or off ("0"), mobile pay
	public static String psw = "0";
	public static String mobilePayInfo = "";

	// 电影票url
	public static String movieHomeUrl = "http://test.spider.com.cn:8085/spiderwap/movie_home.html?utm_source=bankofsh&flag=true";

	public static boolean showSplash;
	
	public static boolean enableTrace;
	public static boolean enableCrash;
	public static boolean enableUpdate;
	public static boolean enableCache;
	
	static {
		// Runs at class load, after the field declarations above it; showSplash is the only one of
		// the five flags that starts as true.
		showSplash = true;
		enableTrace = false;
		enableCrash = false;
		enableUpdate = false;
		enableCache = false;
	}

	/**
	 * Reads protocol, serverHost and serverPath on every call, so changes to them take effect. For
	 * example, with serverPath "sh_mbs" and a key that maps to "x.do", the result is protocol +
	 * host + "/sh_mbs/x.do".
	 */
	public static String buildServiceUrl(String key) {
		return AppConfig.protocol + AppConfig.serverHost + "/"
				+ AppConfig.serverPath + "/" + UrlConfig.mainUrls.get(key);
	}

	/**
	 * Turns the escaped line breaks ("\\n") of a server text into real ones.
	 */
	public static String decode(String text) {
		// The pattern is a backslash followed by 'n'. A server text a\nb with those two characters
		// becomes a real line break between a and b; null gives "".
		return text == null ? "" : text.replace("\\n", "\n");
	}

	/**
	 * Drops the blanks around a text before it is shown.
	 */
	public static String format(String text) {
		// Null gives an empty string, so callers can display the result without a null check.
		return text == null ? "" : text.trim();
	}

	public static String sweepPayUrl = "http://203.0.113.20:8080/router.do?method=dbk.sweepPay.product&userId=@userId&channelId=02&productId=@payCode";

	/**
	 * The reference is final, but the HashMap itself can still be changed.
	 */
	public final static Map<String, String> productNames;

	static {
		// Filled in the static block below with twelve codes, A00 to A11, each mapped to the name
		// shown for that product.
		productNames = new HashMap<String, String>();
		productNames.put("A00", "Au99.95g");
		productNames.put("A01", "Au99.99g");
		productNames.put("A02", "Au100g");
		productNames.put("A03", "Au(T+D)");
		productNames.put("A04", "Au(T+N1)");
		productNames.put("A05", "Au(T+N2)");
		productNames.put("A06", "Pt99.95g");
		productNames.put("A07", "Ag(T+D)");
		productNames.put("A08", "Au50g");
		productNames.put("A09", "Ag99.9");
		productNames.put("A10", "Au(T+5)");
		productNames.put("A11", "Ag99.99");
	}
}
