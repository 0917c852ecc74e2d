/*
 * Drives the SysClientJs bridge of a bank web page under Robolectric and checks what page calls do
 * to the login session, to the screens of the tab groups and to the page's title bar. Each test
 * opens a page through BankPage and runs bridge calls against it. It then reads back either the
 * last javascript: URL the page loaded or the activity that App.shown reports for the main screen,
 * waiting with App.idleUntil until a condition holds. logIn fills the shared UserSession
 * singleton, and the @After method resets it along with other static fields, so no test sees
 * another test's login, keyboard, pay info or back label.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.BBarActivity;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.HuiCaiBaoLoginActivity;
import cn.com.soldedex.mper.activity.NewHuiCaiLiCaiActivity;
import cn.com.soldedex.mper.activity.NewModel;
import cn.com.soldedex.mper.activity.AssetliabilityActivity;
import cn.com.soldedex.mper.activity.merchant.MerchantNearbyListActivity;
import cn.com.soldedex.mper.activity.node.NodeListActivity;
import cn.com.soldedex.mper.activity.node.NodeMapView;
import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.listener.MainMenuController;
import cn.com.soldedex.mper.activity.GeXingSetActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.views.WebPanel;

/** Login state and the ways back to login that a bank page has through SysClientJs. */
@RunWith(RobolectricTestRunner.class)
public class SysClientJsSessionTest {

	/**
	 * The login id of every logged-in test; rememberGestureUser saves the same number, so the
	 * session and the gesture lock refer to one user.
	 */
	private static final String PHONE = "13912345678";

	/**
	 * Static fields keep their values from one test to the next in the same run, so each one a
	 * test may change is reset here: the session, the bridge's keyboard, the mobile pay info and
	 * the default back label.
	 */
	@After
	public void logOut() {
		UserSession.getInstance().logout();
		SysClientJsImpl.keyboard = null;
		AppConfig.mobilePayInfo = "";
		WebPanel.defaultBackLabel = "";
	}

	/**
	 * Marks the singleton session as logged in with fixed ids; checklogin later reports these ids,
	 * and the name passed in is what getLoginInfo masks.
	 */
	private static void logIn(String name) {
		UserSession session = UserSession.getInstance();
		session.setLoggedIn(true);
		session.setLoginId(PHONE);
		session.setCifSeq("C0001");
		session.setUserSeq("U77");
		session.setCifName(name);
	}

	/** The phone number that the last login saved, and a gesture lock set for it. */
	private static void rememberGestureUser(Activity activity) {
		activity.getSharedPreferences("USER_MOBILEPHOEN_SETTING", Context.MODE_PRIVATE).edit()
				.putString("USER_MOBILEPHOEN", PHONE).commit();
		// A lock record whose title is the saved number; while it exists, the login paths in these
		// tests open LockActivity rather than the password login.
		SkipClickListener lock = new SkipClickListener();
		lock.setTitle(PHONE);
		lock.setContent("1");
		GestureDao.getInstance().insertLock(lock);
	}

	/**
	 * Waits until the main screen shows an activity of the type, then asserts the exact class,
	 * because isInstance would also accept a subclass; the activity is returned so callers can
	 * read its intent.
	 */
	private static Activity shownAfter(BankPage page, Class<?> type) {
		App.idleUntil(() -> type.isInstance(App.shown(page.main)));
		assertEquals(type, App.shown(page.main).getClass());
		return App.shown(page.main);
	}

	@Test
	public void pagesReadTheLoginState() throws Exception {
		BankPage page = BankPage.open();
		page.call(js -> js.checklogin("onCheck"));
		// The JSON state is passed as a quoted string argument, so its inner quotes appear escaped
		// in the script.
		assertEquals("javascript:onCheck(\"{\\\"isLogin\\\":0}\")", page.script());
		page.call(js -> js.getLoginStatus("onStatus"));
		assertEquals("javascript:onStatus(\"0\")", page.script());

		logIn("张三丰");
		page.call(js -> js.checklogin("onCheck"));
		// The argument is a JSON string literal; wrapping it in brackets lets JSONArray unescape
		// it, and the string read back is then parsed as the state object.
		org.json.JSONObject state = new org.json.JSONObject(new org.json.JSONArray(
				"[" + page.script().replaceFirst("^javascript:onCheck\\((.*)\\)$", "$1") + "]").getString(0));
		assertEquals(1, state.getInt("isLogin"));
		assertEquals(PHONE, state.getString("phoneNo"));
		assertEquals("C0001", state.getString("cifSeq"));
		assertEquals("U77", state.getString("userSeq"));
		page.call(js -> js.getLoginStatus("onStatus"));
		assertEquals("javascript:onStatus(\"1\")", page.script());
		page.call(js -> js.getLoginInfo("onInfo"));
		// The name comes back masked: a three-character name keeps its first and last character, a
		// two-character name hides its first, and a single character is left as is.
		assertEquals("javascript:onInfo(\"C0001\",\"张*丰\")", page.script());
		UserSession.getInstance().setCifName("王五");
		// doThirdPartyCallBack repeats the last getLoginInfo callback, onInfo here, with the name
		// now in the session.
		page.call(js -> js.doThirdPartyCallBack());
		assertEquals("javascript:onInfo(\"C0001\",\"*五\")", page.script());
		UserSession.getInstance().setCifName("李");
		page.call(js -> js.doThirdPartyCallBack());
		assertEquals("javascript:onInfo(\"C0001\",\"李\")", page.script());

		// logged out, a partner page asks for the login first
		UserSession.getInstance().logout();
		page.call(js -> js.getLoginInfo("onInfo"));
		// Once logged out, the same call opens the password login with the third_party extra
		// instead of answering.
		Activity login = shownAfter(page, LoginMBankActivityNew.class);
		assertEquals("third_party", login.getIntent().getStringExtra("third_party"));
	}

	@Test
	public void backToLoginEndsTheSessionAndOpensTheGestureLogin() throws Exception {
		BankPage page = BankPage.open();
		rememberGestureUser(page.activity);
		logIn("张三丰");
		// With a gesture lock set for the saved number, backToLogin logs out and opens
		// LockActivity with that number as phonenum.
		page.call(js -> js.backToLogin());
		Activity lock = shownAfter(page, LockActivity.class);
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertEquals(PHONE, lock.getIntent().getStringExtra("phonenum"));
	}

	@Test
	public void pagesCloseAndOpenThePasswordLogin() throws Exception {
		BankPage page = BankPage.open();
		// goToLoginView finishes the page and hands the number to the login screen as phonenumber.
		page.call(js -> js.goToLoginView(PHONE));
		Activity login = shownAfter(page, LoginMBankActivityNew.class);
		assertEquals(PHONE, login.getIntent().getStringExtra("phonenumber"));
		assertTrue(page.activity.isFinishing());

		// The finished page can take no more calls, so a fresh page is opened on the same main
		// screen.
		page = BankPage.open(page.main);
		// The padded number is trimmed before goBackLogin stores it as UserNos in LOGIN_INFOS.
		page.call(js -> js.goBackLogin(" " + PHONE + " "));
		shownAfter(page, LoginMBankActivityNew.class);
		assertTrue(page.activity.isFinishing());
		assertEquals(PHONE, page.activity.getSharedPreferences("LOGIN_INFOS", Context.MODE_PRIVATE)
				.getString("UserNos", null));

		page = BankPage.open(page.main);
		// The argument reaches the login screen unchanged as the backToLoginView extra.
		page.call(js -> js.backToLoginView("2"));
		login = shownAfter(page, LoginMBankActivityNew.class);
		assertEquals("2", login.getIntent().getStringExtra("backToLoginView"));
	}

	@Test
	public void cleanLoginStatusReturnsEveryTabToItsRoot() throws Exception {
		// Moving to the fourth tab and pushing a settings screen leaves that tab with two
		// activities, so the reset has something to unwind there too.
		BankPage page = BankPage.open();
		((RadioGroup) page.main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		App.shown(page.main).startActivity(new Intent(page.activity, GeXingSetActivity.class));
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 2);
		((RadioGroup) page.main.findViewById(R.id.rdoMain)).check(R.id.rdoMainOne);
		App.idleUntil(() -> true);
		logIn("张三丰");
		// cleanLoginStatus logs out and unwinds every tab group: tab one ends on MyLoveActivity
		// with the page gone, and tab four ends on GengDuoActivity with a stack of one.
		page.call(js -> js.cleanLoginStatus());
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertTrue(App.shown(page.main) instanceof MyLoveActivity);
		assertTrue(page.activity.isFinishing() || page.activity.isDestroyed());
		assertEquals(1, FourGroupActivity.instance.getActivityStack().size());
		assertEquals(GengDuoActivity.class, FourGroupActivity.instance.getLocalActivityManager().getCurrentActivity().getClass());
	}

	/** Runs a page call that opens a screen in the tab, then goes back to the page. */
	private static Activity opened(BankPage page, BankPage.Call call, Class<?> type) throws Exception {
		// the user's next tap comes more than the second after the last start that the app ignores
		ReflectionHelpers.setField(page.activity, "lastClickTime", 0L);
		page.call(call);
		Activity shown = shownAfter(page, type);
		// Popping the opened screen puts the tab back on the bank page, so the next call runs from
		// the same page.
		OneGroupActivity.instance.popActivity();
		return shown;
	}

	@Test
	public void pagesOpenTheAppsScreens() throws Exception {
		BankPage page = BankPage.open();
		opened(page, js -> js.toHuiCaiBao(), HuiCaiBaoLoginActivity.class);
		Activity mine = opened(page, js -> js.toMyPage(), HuiCaiBaoLoginActivity.class);
		// toMyPage and toMyZPage both land on the same login screen with radio set to 1; only
		// toMyPage is checked for the fromweb mark.
		assertEquals("1", mine.getIntent().getStringExtra("radio"));
		assertEquals("fromweb", mine.getIntent().getStringExtra("fromweb"));
		assertEquals("1", opened(page, js -> js.toMyZPage(), HuiCaiBaoLoginActivity.class).getIntent().getStringExtra("radio"));
		opened(page, js -> js.toMyAssetPage(), AssetliabilityActivity.class);
		assertTrue(opened(page, js -> js.toNodeList(), NodeListActivity.class).getIntent().hasExtra("pensionFinance"));
		assertTrue(opened(page, js -> js.toNodeListNearby(), NodeListActivity.class).getIntent().hasExtra("appointment"));
		assertTrue(opened(page, js -> js.toSpecialBusiness(), MerchantNearbyListActivity.class).getIntent().hasExtra("pensionFinance"));
		// The first argument becomes posY and the second posX, both parsed to doubles.
		Activity map = opened(page, js -> js.goToWebMapActivity("31.23", "121.47"), NodeMapView.class);
		assertEquals(31.23, map.getIntent().getDoubleExtra("posY", 0), 0);
		assertEquals(121.47, map.getIntent().getDoubleExtra("posX", 0), 0);
		// Menu code 07 opens its screen directly even while logged out.
		opened(page, js -> js.goBackTwoMenu("07"), NewHuiCaiLiCaiActivity.class);

		// a second-level menu asks a logged-out user to log in first, by gesture when one is set
		rememberGestureUser(page.activity);
		// Code 02 sends a logged-out user who has a gesture lock to LockActivity, carrying the
		// code as modle.
		assertEquals("02", opened(page, js -> js.goBackTwoMenu("02"), LockActivity.class).getIntent().getStringExtra("modle"));
		logIn("张三丰");
		// Once the user is logged in, the same code opens NewModel directly with the same modle
		// extra.
		assertEquals("02", opened(page, js -> js.goBackTwoMenu("02"), NewModel.class).getIntent().getStringExtra("modle"));
	}

	@Test
	public void pagesCloseThemselvesOrGiveWayToTheNextPage() throws Exception {
		BankPage page = BankPage.open();
		// getback finishes the page and leaves one screen in the tab stack.
		page.call(js -> js.getback());
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertTrue(page.activity.isFinishing());

		BankPage menu = BankPage.open(page.main);
		// The password pad is shown first so the test can check that goBackMenu hides the static
		// keyboard as well as closing the page.
		menu.call(js -> js.showPasswdPadFun("{\"callback\":\"done\",\"update\":\"show\",\"text\":\"\"}"));
		App.idleUntil(() -> true);
		menu.call(js -> js.goBackMenu());
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertTrue(menu.activity.isFinishing());
		assertFalse(SysClientJsImpl.keyboard.isShowing());

		BankPage exit = BankPage.open(page.main);
		// toMenuPage with exit closes the page in the same way.
		exit.call(js -> js.toMenuPage("exit"));
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertTrue(exit.activity.isFinishing());

		BankPage gift = BankPage.open(page.main);
		gift.call(js -> js.toTransGift());
		// The second check keeps the wait going while the old page is still the one shown.
		App.idleUntil(() -> App.shown(gift.main) instanceof NewBBarActivity && App.shown(gift.main) != gift.activity);
		assertTrue(gift.activity.isFinishing());
		assertEquals(UrlConfig.getBankUrl("TradingGift_URL"), App.shown(gift.main).getIntent().getStringExtra("url"));

		BankPage pay = BankPage.open(page.main);
		// tomobilepay opens the code pay page and keeps the order string, which that page's
		// getPayInfo then hands back.
		pay.call(js -> js.tomobilepay("order=8801"));
		App.idleUntil(() -> App.shown(pay.main) != pay.activity);
		NewBBarActivity codePay = (NewBBarActivity) App.shown(pay.main);
		assertEquals(UrlConfig.getBankUrl("CodePay"), codePay.getIntent().getStringExtra("url"));
		// Here getInstance gives the code pay page's bridge, so the call's script lands on that
		// page's WebView.
		SysClientJsImpl codePage = SysClientJsImpl.getInstance();
		BankPage.fromPage(codePage, js -> js.getPayInfo("payInfo"));
		App.idleUntil(() -> true);
		assertEquals("javascript:payInfo(\"order=8801\")", shadowOf(codePage.webView).getLastLoadedUrl());
	}

	@Test
	public void theTitleBarFollowsThePage() throws Exception {
		BankPage page = BankPage.open();
		// With both buttons given, the title, the left label and both func scripts are applied to
		// the title bar.
		page.call(js -> js.updataTitleInfo("{\"title\":\"转账汇款\",\"leftButton\":{\"exist\":true,\"name\":\"上一页\",\"func\":\"goPrev()\"},"
				+ "\"rightButton\":{\"exist\":true,\"name\":\"说明\",\"func\":\"showHelp()\"}}"));
		App.idleUntil(() -> true);
		assertEquals("转账汇款", ((TextView) page.activity.findViewById(R.id.title_bar_title_textview)).getText().toString());
		assertEquals("上一页", ((Button) page.activity.findViewById(R.id.btnTopLeft)).getText().toString());
		// ask returns the bridge's boolean answer; clickLeftButton is true when it ran the page's
		// left func.
		assertTrue(page.ask(js -> js.isLeftButtonVisible()));
		assertTrue(page.ask(js -> js.clickLeftButton()));
		assertEquals("javascript:goPrev()", page.script());
		page.activity.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals("javascript:showHelp()", page.script());
		// the back key does what the page's left button does
		page.activity.onBackPressed();
		assertEquals("javascript:goPrev()", page.script());

		// A left button with no name or func counts as hidden, and with no right button the right
		// slot holds the main menu button, which pops the tab back to its first screen.
		page.call(js -> js.updataTitleInfo("{\"title\":\"结果\",\"leftButton\":{\"exist\":true},\"rightButton\":{\"exist\":false}}"));
		App.idleUntil(() -> true);
		assertFalse(page.ask(js -> js.isLeftButtonVisible()));
		assertFalse(page.ask(js -> js.clickLeftButton()));
		Button mainMenu = page.activity.findViewById(R.id.title_bar_right_button);
		assertEquals("主菜单", mainMenu.getText().toString());
		mainMenu.performClick();
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertEquals(1, OneGroupActivity.instance.getActivityStack().size());

		// a left button whose function is registerBack() closes the page
		BankPage done = BankPage.open(page.main);
		done.call(js -> js.updataTitleInfo("{\"title\":\"结果\",\"leftButton\":{\"exist\":true,\"name\":\"完成\",\"func\":\"registerBack()\"}}"));
		App.idleUntil(() -> true);
		done.activity.findViewById(R.id.btnTopLeft).performClick();
		assertTrue(App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1));
	}

	@Test
	public void businessAndMenuPagesMoveTheirScreens() throws Exception {
		App.startMain();
		// The page URL sits under bankBaseUrl, and gotoBar resolves its relative url against that
		// same base.
		Intent intent = new Intent().putExtra("url", AppConfig.bankBaseUrl + "page.html");
		BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
		WebView businessPage = business.getPageView().getWebkit();
		// The bridge is taken from this WebView under the name SysClientJs, so the call reaches
		// the business page rather than whichever bridge the static instance holds.
		BankPage.fromPage((SysClientJsImpl) shadowOf(businessPage).getJavascriptInterface("SysClientJs"),
				js -> js.gotoBar("{\"index\":\"MyAccount\",\"url\":\"forward/PP01010.do\"}"));
		App.idleUntil(() -> true);
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01010.do", shadowOf(businessPage).getLastLoadedUrl());

		// the pages of the menu screen move its tab highlight
		logIn("张三丰");
		// Each highlight call sets MainMenuController's private static selectedLayout, read by
		// reflection, to the matching view of this menu screen.
		BBarActivity menu = Robolectric.buildActivity(BBarActivity.class).setup().get();
		SysClientJsImpl bridge = SysClientJsImpl.getInstance();
		BankPage.fromPage(bridge, js -> js.setAccountButtonHight());
		App.idleUntil(() -> true);
		assertEquals(menu.findViewById(R.id.myaccount), ReflectionHelpers.getStaticField(MainMenuController.class, "selectedLayout"));
		BankPage.fromPage(bridge, js -> js.setCreadCardButtonHight());
		App.idleUntil(() -> true);
		assertEquals(menu.findViewById(R.id.creditcard), ReflectionHelpers.getStaticField(MainMenuController.class, "selectedLayout"));
		BankPage.fromPage(bridge, js -> js.setMoveButtonHight());
		App.idleUntil(() -> true);
		assertEquals(menu.findViewById(R.id.moveLayout), ReflectionHelpers.getStaticField(MainMenuController.class, "selectedLayout"));
	}
}
