/*
 * Robolectric tests that items of the life tab, the home list, the home banner and the chat
 * buttons open partner web pages with the expected titles and URLs. These include the user values
 * a login leaves and the signed query of one page. Static helpers switch tabs, tap items after the
 * one-second pause, wait for the web screen and read what its WebView loaded. They also finish the
 * shown screen before the next step, so each test walks through its items on one main screen. The
 * customer data is captured when the test object is built and restored after each test.
 */
package cn.com.soldedex.mper.activity;

import static cn.com.soldedex.mper.zshare.ShareTest.labelled;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.regex.Pattern;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.account.LoginTest;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.activity.lock.LockTest;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.widget.viewflow.ViewFlow;
import cn.com.soldedex.mper.zshare.ShareActivity;
import cn.com.soldedex.mper.zshare.ShareCallback;
import cn.com.soldedex.mper.zshare.ShareTest;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class PartnerPageTest {

	/**
	 * Checks the tab's radio button, gives the switch one idle pass, and returns whatever activity
	 * the main screen shows then.
	 */
	static Activity choose(NewMainActivity main, int radio) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(radio);
		App.idleUntil(() -> true);
		return App.shown(main);
	}

	/** Taps the icon of the life tab's item with this label, a second after the last tap (a quicker one is ignored). */
	static void tapItem(Activity life, String label) throws InterruptedException {
		Thread.sleep(1000);
		// The label's parent is the item's cell, and the tap goes to the icon inside that cell
		// rather than to the label.
		View cell = (View) labelled(life.getWindow().getDecorView(), label).getParent();
		cell.findViewById(R.id.sys_icon).performClick();
	}

	/** The partner page the tab shows now: its title and the URL its WebView was given. */
	static String[] partnerPage(NewMainActivity main) {
		// Waits for the third-party web screen, then pairs its title with the last URL loaded into
		// its WebView. Callers join the pair with "|" to compare both at once.
		App.idleUntil(() -> App.shown(main) instanceof ThirdpartyActivity);
		Activity page = App.shown(main);
		WebView web = (WebView) page.findViewById(R.id.third_webView);
		return new String[] { ((TextView) page.findViewById(R.id.title_bar_title_textview)).getText().toString(),
				shadowOf(web).getLastLoadedUrl() };
	}

	/** The URL that the partner page shown now loaded (a page without a title shows no title bar). */
	static String partnerUrl(NewMainActivity main) {
		App.idleUntil(() -> App.shown(main) instanceof ThirdpartyActivity);
		// Same wait as partnerPage, reading only the URL, since a page without a title bar has no
		// title to read.
		return shadowOf((WebView) App.shown(main).findViewById(R.id.third_webView)).getLastLoadedUrl();
	}

	/**
	 * Finishes the shown screen and waits until it is destroyed, so the next App.shown call sees
	 * the screen beneath it.
	 */
	static void close(NewMainActivity main) {
		Activity page = App.shown(main);
		page.finish();
		App.idleUntil(() -> page.isDestroyed());
	}

	/**
	 * Captured from the served data each time a test instance is built, before the test can change
	 * it, and handed back in logOut.
	 */
	private final String customer = App.server().data.getJSONObject("customer").toString();

	public PartnerPageTest() throws Exception {
	}

	@After
	public void logOut() throws Exception {
		LoginTest.restore(customer);
	}

	/** The session a login leaves for the customer of the server's data. */
	static void loggedIn() {
		// Sets only the local session fields; no request goes to the server.
		UserSession session = UserSession.getInstance();
		session.setLoggedIn(true);
		session.setUserSeq("U00000001");
		session.setCifName("张三");
		session.setIsNewUser("0");
	}

	@Test
	public void theLifeTabItemsOpenTheirPartnerPages() throws Exception {
		NewMainActivity main = App.startMain();
		loggedIn();
		Activity life = choose(main, R.id.rdoMainThree);

		// The first two items load their fixed URLs straight into the partner screen.
		tapItem(life, "99商城");
		assertEquals("99商城|http://mallbos.99wuxian.com/wap/puzzleIndex.do?channelCode=BOS.CW.MALL",
				String.join("|", partnerPage(main)));
		close(main);

		tapItem(life, "加油卡充值");
		assertEquals("加油卡充值|http://www.bank.example/WebServlet?go=refuelcard_pg_RefuelCardNew&type=m",
				String.join("|", partnerPage(main)));
		close(main);

		// The movie item opens its own screen first. The partner page comes from the button on
		// that screen, and only the start of its URL is compared.
		tapItem(life, "电影票");
		App.idleUntil(() -> App.shown(main) instanceof DianYingPiaoActivity);
		Activity cinema = App.shown(main);
		cinema.findViewById(R.id.ll_zhizhu).performClick();
		String[] movies = partnerPage(main);
		assertEquals("电影票", movies[0]);
		assertTrue(movies[1].startsWith("http://m.spider.com.cn/movie_home.html?"));
		// Both screens are closed in turn, so the life tab is on top again for the next tap.
		close(main);
		cinema.finish();
		App.idleUntil(() -> cinema.isDestroyed());

		// The group-buying item opens a list, and the page comes from the list's first row.
		tapItem(life, "聚划算");
		App.idleUntil(() -> App.shown(main) instanceof JuHuaSuanActivity);
		ListView list = (ListView) App.shown(main).findViewById(R.id.jhs_lv);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertEquals("团购|http://jhs.m.taobao.com?ttid=12htc002", String.join("|", partnerPage(main)));
		close(main);

		// An item of the server's menu opens its page, not its icon.
		tapItem(life, "信用卡还款");
		// This page's URL is built on AppConfig.serverUrl rather than being a fixed partner
		// address.
		assertEquals("信用卡还款|" + AppConfig.serverUrl + "sh_mbs/app/09/01_L.jsp", String.join("|", partnerPage(main)));
	}

	/** Taps the home list's item with this action, a second after the last tap. */
	public static void tapHomeItem(MyLoveActivity home, String action) throws InterruptedException {
		Thread.sleep(1000);
		int position = 0;
		// Searches the adapter's items from the top for the action. An action that is not in the
		// list runs past the end and fails with an IndexOutOfBoundsException.
		while (!action.equals(home.myLoveAdapter.getItems().get(position).getAction())) {
			position++;
		}
		// The click is given only the found position and a null view.
		home.listView.performItemClick(null, position, 0);
	}

	@Test
	public void theHomeListsPartnerPagesCarryTheUserAfterEitherLoginAndWhenLoggedIn() throws Exception {
		// The expected URL carries U00000001 and isNewUser=0, the same user values that loggedIn
		// sets.
		String travel = "https://mobabos.99wuxian.com/mobilefront/banksh/index.action?userId=U00000001&isNewUser=0";
		// The customer added 亚马逊 to the home list.
		RuntimeEnvironment.getApplication().getSharedPreferences("list", 0).edit().putString("sys_life_14", "1").commit();
		// The preference is written before the main screen starts, so the home list is built with
		// that item in it.
		NewMainActivity main = App.startMain();
		MyLoveActivity home = (MyLoveActivity) App.shown(main);
		// Tapped while logged out, the item asks for a login first; the page then opens with the
		// user values.
		tapHomeItem(home, "LIFE_HYYL_URL");
		WebPageTest.logIn(main);
		assertEquals(travel, partnerUrl(main));
		close(main);

		// Still logged in, the second item opens its page at once.
		tapHomeItem(home, "LIFE_YMX_URL");
		assertEquals("https://soldedex.legoods.com?userId=U00000001&isNewUser=0", partnerUrl(main));
		close(main);

		// After a logout, with a gesture pattern set on this phone, the same item asks for the
		// pattern instead. Drawing it leads to the same URL.
		UserSession.getInstance().logout();
		LockTest.setOnThisPhone();
		tapHomeItem(home, "LIFE_HYYL_URL");
		App.idleUntil(() -> App.shown(main) instanceof LockActivity);
		LockTest.draw(App.shown(main), LockTest.PATTERN);
		assertEquals(travel, partnerUrl(main));
	}

	@Test
	public void theCustomerChatCarriesTheUserAndAsksBeforeLeaving() throws Exception {
		NewMainActivity main = App.startMain();
		// The finance tab's top-left button, tapped before any login, opens the guest chat.
		choose(main, R.id.rdoMainTwo).findViewById(R.id.btnTopLeft).performClick();
		String[] guest = partnerPage(main);
		assertEquals("在线客服", guest[0]);
		// The guest parameter is "|04" followed by 18 digits, then the empty fields and the
		// platform. The URL is passed as the message, so a failure shows it.
		assertTrue(guest[1], guest[1].matches("http://support\\.example:6004/app/\\?imType=9&systemId=10009&parameter=\\|04\\d{18}\\|\\|\\|\\|\\|\\|Android\\|\\|"));

		Activity chat = App.shown(main);
		WebView web = (WebView) chat.findViewById(R.id.third_webView);
		// The back key asks first, and the negative button keeps the chat open.
		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("是否退出在线客服？", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		App.idleUntil(() -> !ask.isShowing());
		assertFalse(chat.isFinishing());
		// A second back key and the positive button close the chat. The last load is then the
		// page's close call.
		chat.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(App.idleUntil(() -> chat.isDestroyed()));
		assertEquals("javascript:sendCloseMobile('')", shadowOf(web).getLastLoadedUrl());

		// After loggedIn and the one-second pause, the third tab's chat button is expected at
		// another host. Its URL carries the user sequence and the percent-encoded customer name in
		// place of the guest value.
		loggedIn();
		Thread.sleep(1000);
		choose(main, R.id.rdoMainThree).findViewById(R.id.btnTopLeft).performClick();
		assertEquals("在线客服|http://chat.example:6004/app/?imType=9&systemId=10009&parameter=|U00000001|%E5%BC%A0%E4%B8%89|||||Android||",
				String.join("|", partnerPage(main)));
	}

	/** The CCL page's URL as WebViewActivity signs it: mobile, time and the MD5 of them with the token. */
	static void assertSigned(String url, String phone) throws Exception {
		Uri page = Uri.parse(url);
		assertEquals(url, "0", page.getQueryParameter("entryType"));
		assertEquals(url, "mobile", page.getQueryParameter("channel"));
		assertEquals(url, phone, page.getQueryParameter("mobile"));
		// The signed text lists the parameters by name in alphabetical order, with the token
		// appended. The page's own timeStamp is reused, so the check holds whatever time the page
		// was built.
		String signed = "channel=mobile&entryType=0&mobile=" + phone + "&timeStamp=" + page.getQueryParameter("timeStamp") + "&Token=mk-token";
		// Both sides are compared as non-negative BigIntegers, so leading zeros in the hex sign
		// make no difference.
		assertEquals(new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes("UTF-8"))),
				new BigInteger(page.getQueryParameter("sign"), 16));
	}

	@Test
	public void theCclPageIsSignedForThePhoneAndSharesItsLink() throws Exception {
		// The mounted state lets the screens write the cached picture to external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The picture folder as a phone has it: the same for the page and the share, under this run's storage.
		WebViewActivity.cacheDir = ShareCallback.imageDir = Environment.getExternalStorageDirectory() + "/" + AppConfig.sdPicDir + "/";
		NewMainActivity main = App.startMain();
		loggedIn();
		// The phone number 13800001234 stored here is the one the signed URL must carry.
		main.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("USER_MOBILEPHOEN", "13800001234").commit();
		Activity life = choose(main, R.id.rdoMainThree);
		tapItem(life, "层层礼");
		App.idleUntil(() -> App.shown(main) instanceof WebViewActivity);
		WebViewActivity ccl = (WebViewActivity) App.shown(main);
		assertEquals("层层礼", ((TextView) ccl.findViewById(R.id.title_bar_title_textview)).getText().toString());
		assertSigned(shadowOf((WebView) ccl.findViewById(R.id.third_webView)).getLastLoadedUrl(), "13800001234");

		// The title bar's right button starts the share screen, and the test expects the intent
		// recorded on the main screen.
		ccl.findViewById(R.id.title_bar_right_button).performClick();
		Intent share = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		MarketInfo market = ((MobileBankApplication) ccl.getApplication()).getMarketInfo();
		// The share link carries entryType=1 and no sign, unlike the page's own URL with
		// entryType=0.
		assertTrue(share.getStringExtra("shareUrl"), share.getStringExtra("shareUrl")
				.matches(Pattern.quote(market.getMarketUrl()) + "entryType=1&channel=mobile&mobile=13800001234&timeStamp=\\d+"));

		// The page cached the market's share picture; WeChat is handed that file.
		File picture = new File(WebViewActivity.cacheDir, Uri.parse(market.getShareUrl()).getLastPathSegment());
		// The file is named after the last path segment of the market's share picture URL. The
		// wait lasts until the page has written a non-empty file there.
		assertTrue(App.idleUntil(() -> picture.length() > 0));
		// The share screen is built from the captured intent. Tapping the labelled item's parent
		// must hand over parameters that name that cached file.
		Robolectric.buildActivity(ShareActivity.class, share).setup();
		((View) labelled(ShareTest.panel(), "微信").getParent()).performClick();
		App.idleUntil(() -> true);
		assertTrue(ShareTest.handed("Wechat"), ShareTest.handed("Wechat").contains("imagePath=" + picture.getPath()));
	}

	@Test
	public void theHomeBannerShowsTheServersBannersAndOpensTheirPages() throws Exception {
		NewMainActivity main = App.startMain();
		MyLoveActivity home = (MyLoveActivity) App.shown(main);
		ViewFlow banner = (ViewFlow) home.findViewById(R.id.viewFlowAd_one);
		// Waits until one banner view is attached and the application holds the banner list.
		assertTrue(App.idleUntil(() -> banner.getChildCount() == 1 && home.app.getAdInfos() != null));
		String origin = AppConfig.serverUrl;
		assertEquals(origin + "sh_mbs/img/banner_ccl.png", home.app.getAdInfos().get(0).getImageUrl());
		assertEquals(origin + "sh_mbs/img/banner_card.png", home.app.getAdInfos().get(1).getImageUrl());

		// A swipe shows the card offer; a tap opens its page in the browser.
		long now = SystemClock.uptimeMillis();
		// A press at x=200 released at x=20 drags left, which moves to the second banner, the card
		// offer.
		banner.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 50, 0));
		banner.onTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 20, 50, 0));
		// The card banner's tap is a plain view intent with the offer's address.
		banner.getChildAt(0).performClick();
		Intent offer = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, offer.getAction());
		assertEquals("http://www.bank.example/card/offer.html", offer.getDataString());

		// The CCL banner asks for a login first, then opens the CCL page.
		banner.onTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_DOWN, 20, 50, 0));
		// The reverse drag, from x=20 to x=200, returns to the first banner.
		banner.onTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 200, 50, 0));
		banner.getChildAt(0).performClick();
		// The login made here provides the phone 13800001234 that the signed URL is checked
		// against.
		WebPageTest.logIn(main);
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof WebViewActivity));
		assertSigned(shadowOf((WebView) App.shown(main).findViewById(R.id.third_webView)).getLastLoadedUrl(), "13800001234");
	}

	/** Starts the screen from the tab's root, the way a tab screen starts one, and returns it. */
	static Activity open(NewMainActivity main, Activity from, Intent intent) throws InterruptedException {
		// Waits out the tap pause, starts the intent from the tab's root screen, and waits until a
		// different, non-null screen is shown.
		Thread.sleep(1000);
		from.startActivity(intent);
		App.idleUntil(() -> App.shown(main) != from && App.shown(main) != null);
		return App.shown(main);
	}

	static String title(Activity screen) {
		return ((TextView) screen.findViewById(R.id.title_bar_title_textview)).getText().toString();
	}

	@Test
	public void theScreensStartedOnlyByTheirIntentShowTheirPages() throws Exception {
		NewMainActivity main = App.startMain();
		Activity life = choose(main, R.id.rdoMainThree);

		// The fuel screen is started by its action string alone, and its page must get both
		// JavaScript interfaces.
		Activity fuel = open(main, life, new Intent("cn.com.soldedex.mper.activity.jiayoukaactivity")
				.putExtra("url", "http://www.bank.example/WebServlet?go=refuelcard_pg_RefuelCardNew&type=m"));
		WebView fuelPage = (WebView) fuel.findViewById(R.id.jiayouka_webView);
		assertEquals("加油卡充值", title(fuel));
		assertEquals("http://www.bank.example/WebServlet?go=refuelcard_pg_RefuelCardNew&type=m", shadowOf(fuelPage).getLastLoadedUrl());
		assertNotNull(shadowOf(fuelPage).getJavascriptInterface("SysClientJs"));
		assertNotNull(shadowOf(fuelPage).getJavascriptInterface("MsgJs"));
		close(main);

		// The market screen shows the same title as the fuel screen; its button opens the mall
		// page in the partner screen.
		Activity mall = open(main, life, new Intent(life, MarketActivity.class));
		assertEquals("加油卡充值", title(mall));
		Thread.sleep(1000);
		mall.findViewById(R.id.market_btn).performClick();
		assertEquals("加油卡充值|http://mall.example/app/index.html", String.join("|", partnerPage(main)));
		close(main);
		// The market screen is finished too, so the life tab is on top for the next open.
		mall.finish();
		App.idleUntil(() -> mall.isDestroyed());

		// The title extra is a string resource id, and the screen shows that resource's text.
		Activity wap = open(main, life, new Intent(life, WapActivity.class).putExtra("url", "http://wap.example/").putExtra("title", R.string.sys_life_04));
		assertEquals("99商城", title(wap));
		assertEquals("http://wap.example/", shadowOf((WebView) wap.findViewById(R.id.sub_web)).getLastLoadedUrl());
		close(main);

		Activity map = open(main, life, new Intent(life, WebMapActivity.class).putExtra("title", "黄浦支行")
				.putExtra("posX", 121.48).putExtra("posY", 31.233));
		WebView mapPage = (WebView) map.findViewById(R.id.webView2);
		assertEquals("黄浦支行", title(map));
		assertEquals("file:///android_asset/WebMap/WebMapV3.html", shadowOf(mapPage).getLastLoadedUrl());
		// The test calls onPageFinished itself; the map page then centres on the intent's
		// coordinates, 121.48 and 31.233.
		shadowOf(mapPage).getWebViewClient().onPageFinished(mapPage, "file:///android_asset/WebMap/WebMapV3.html");
		assertEquals("javascript:centerAt(121.48,31.233)", shadowOf(mapPage).getLastLoadedUrl());
		close(main);

		// This screen's WebView has no id of its own and is read as the first child of its layout.
		Activity page = open(main, life, new Intent(life, cn.com.soldedex.mper.views.ShWebClint.class).putExtra("url", AppConfig.bankBaseUrl + "forward/PP01001.do"));
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01001.do",
				shadowOf((WebView) ((ViewGroup) page.findViewById(R.id.webView_layout)).getChildAt(0)).getLastLoadedUrl());

		// Built on its own, outside the tabs; only the intent it starts is checked, with the title
		// as a resource id.
		TuanGou groupBuying = Robolectric.buildActivity(TuanGou.class).setup().get();
		groupBuying.findViewById(R.id.img_juhuasuan).performClick();
		Intent ju = shadowOf(groupBuying).getNextStartedActivity();
		assertEquals("http://Ju.taobao.com/m/index.htm", ju.getStringExtra("url"));
		assertEquals(R.string.sys_life_06, ju.getIntExtra("title", 0));

		Intent web = new Intent(main, CommonWebviewActivity.class).putExtra("webUrl", AppConfig.bankBaseUrl + "forward/PP01002.do").putExtra("title", "账户余额");
		CommonWebviewActivity common = Robolectric.buildActivity(CommonWebviewActivity.class, web).setup().get();
		WebView commonPage = (WebView) ((ViewGroup) common.findViewById(R.id.webView_layout)).getChildAt(0);
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01002.do", shadowOf(commonPage).getLastLoadedUrl());
		// With history to go back to, the back key must call goBack once instead of closing the
		// screen.
		shadowOf(commonPage).setCanGoBack(true);
		common.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(commonPage).getGoBackInvocations());

		Intent bank = new Intent(main, cn.com.soldedex.mper.activity.account.MobleBankActivity.class).putExtra("url", AppConfig.bankBaseUrl + "forward/PP01001.do");
		Activity mobile = Robolectric.buildActivity(cn.com.soldedex.mper.activity.account.MobleBankActivity.class, bank).setup().get();
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01001.do",
				shadowOf((WebView) ((ViewGroup) mobile.findViewById(R.id.webView_layout)).getChildAt(0)).getLastLoadedUrl());

		// The message comes from the msgInfo extra, and the positive button finishes the screen.
		DialogActivity notice = Robolectric.buildActivity(DialogActivity.class, new Intent(main, DialogActivity.class).putExtra("msgInfo", "服务暂停")).setup().get();
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("服务暂停", ((TextView) shown.findViewById(android.R.id.message)).getText().toString());
		shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(App.idleUntil(() -> notice.isFinishing()));
	}
}
