/*
 * Robolectric tests of the bank pages in the finance tab. They cover a server-built menu page with
 * its rows, tip link and confirm dialog, and a bank page loaded with the session cookie and driven
 * through its JavaScript bridge. They also check the handling of a session timeout, a failed load,
 * and a page opened over another. Helpers complete the login as the served customer, read the URL
 * a menu row opened and close that page, and flatten the texts of a view tree. After each test the
 * session and the stored session cookie are cleared.
 */
package cn.com.soldedex.mper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

	/**
	 * Checks the radio, gives one idle pass, and returns the screen the tab shows then.
	 */
	static Activity choose(NewMainActivity main, int radio) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(radio);
		App.idleUntil(() -> true);
		return App.shown(main);
	}

	@After
	public void logOut() {
		UserSession.getInstance().logout();
		// Clearing the cookie as well as the session stops a later test from starting with this
		// test's server session.
		AppConfig.sessionCookie = null;
	}

	/** Logs in on the login screen that the tab shows, as the customer of the server's data. */
	static void logIn(NewMainActivity main) {
		App.idleUntil(() -> App.shown(main) instanceof LoginMBankActivityNew);
		Activity login = App.shown(main);
		((EditText) login.findViewById(R.id.pwd_username_tv)).setText("13800001234");
		((EditText) login.findViewById(R.id.pwd_pwd_tv)).setText("abc123");
		login.findViewById(R.id.login_btn_submit).performClick();
		// Not now to the offer of a gesture password, then OK to where it can be set later.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for a dialog other than the offer, since the offer stays the latest dialog until
		// the next one appears.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() != offer);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Returns once the login screen is no longer shown in the tab.
		App.idleUntil(() -> !(App.shown(main) instanceof LoginMBankActivityNew));
	}

	/**
	 * Walks the tree depth first, appending each TextView's text followed by "|". A group holding
	 * TextViews "a" and "b" gives "a|b|", and a tree without TextViews gives "".
	 */
	static String shownText(View root) {
		StringBuilder sb = new StringBuilder();
		if (root instanceof TextView) {
			sb.append(((TextView) root).getText()).append('|');
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				sb.append(shownText(((ViewGroup) root).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/**
	 * The URL of the bank page that the screen opened in its tab; the page is closed again, a
	 * second passes (a quicker tap on the screen is ignored) and the menu page under it, which
	 * closing the page refreshes, shows its rows again.
	 */
	static String openedPage(NewMainActivity main, NewModel from) throws InterruptedException {
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		NewBBarActivity page = (NewBBarActivity) App.shown(main);
		// The URL is read through the screen's web client before the page is finished.
		String url = shadowOf(page.webClient.getWebkit()).getLastLoadedUrl();
		page.finish();
		App.idleUntil(() -> page.isDestroyed());
		Thread.sleep(1000);
		App.idleUntil(() -> from.contentLayout.getChildCount() > 0);
		return url;
	}

	@Test
	public void theServerMenuPageShowsItsGroupsAndRowsAndOpensTheirPages() throws Exception {
		NewMainActivity main = App.startMain();
		choose(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_02).performClick();
		logIn(main);
		// The menu page appears only after the login, and its rows are filled later, so the wait
		// covers both.
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof NewModel && ((NewModel) App.shown(main)).contentLayout.getChildCount() > 0));
		NewModel menu = (NewModel) App.shown(main);
		assertEquals("账户管理", ((TextView) menu.findViewById(R.id.title_bar_title_textview)).getText().toString());
		// The expected string holds the group titles and rows in layout order, then the tip, each
		// followed by "|".
		assertEquals("账户查询|账户余额|交易明细|账户服务|账户挂失|温馨提示：账户信息以柜面为准。\n如有疑问，请查看服务说明|",
				shownText(menu.contentLayout));
		// The tip is the layout's last child, and its clickable span runs from its start to the
		// end of the text.
		TextView tip = (TextView) menu.contentLayout.getChildAt(menu.contentLayout.getChildCount() - 1);
		ClickableSpan[] link = ((Spanned) tip.getText()).getSpans(0, tip.getText().length(), ClickableSpan.class);
		assertEquals("请查看服务说明", tip.getText().subSequence(((Spanned) tip.getText()).getSpanStart(link[0]), tip.getText().length()).toString());
		link[0].onClick(tip);
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01009.do", openedPage(main, menu));

		((ViewGroup) menu.contentLayout.getChildAt(1)).getChildAt(0).performClick();
		// The row in child 1 opens PP01002.
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01002.do", openedPage(main, menu));

		((ViewGroup) menu.contentLayout.getChildAt(3)).getChildAt(0).performClick();
		// The row in child 3 asks for confirmation first. After the negative button, the test
		// expects the page PP01005.
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("挂失后该账户将暂停使用，是否继续？", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(AppConfig.bankBaseUrl + "forward/PP01005.do", openedPage(main, menu));
	}

	@Test
	public void aMenuPageTheServerRefusesShowsItsMessageAndReturnsTheTabsToTheirRoots() throws Exception {
		NewMainActivity main = App.startMain();
		// Logged in on the phone while the server's session has ended.
		UserSession.getInstance().setLoggedIn(true);
		// With only the local flag set, the server refuses the menu page with the timeout notice.
		choose(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_02).performClick();
		assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog));
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("会话超时，请重新登录", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming must bring the tab's stack down to its single root screen, the
		// JinRongActivity, with the session ended.
		App.idleUntil(() -> TwoGroupActivity.instance.getActivityStack().size() == 1);
		assertEquals(1, TwoGroupActivity.instance.getActivityStack().size());
		assertTrue(App.shown(main) instanceof JinRongActivity);
		assertFalse(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void aMenuItemOpensItsBankPageWithTheSessionAndTheTitleThePageGives() throws Exception {
		NewMainActivity main = App.startMain();
		choose(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		logIn(main);
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		NewBBarActivity page = (NewBBarActivity) App.shown(main);
		WebView web = page.webClient.getWebkit();
		assertEquals(UrlConfig.getBankUrl("BUSINESS_01_URL"), shadowOf(web).getLastLoadedUrl());
		// The cookie store for the bank URL must hold the session id that AppConfig.sessionCookie
		// keeps after the login.
		assertTrue(CookieManager.getInstance().getCookie(AppConfig.bankBaseUrl)
				.contains("JSESSIONID=" + AppConfig.sessionCookie.getValue()));

		// The test calls onPageFinished by hand, and the page then runs init().
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals("javascript:init();", shadowOf(web).getLastLoadedUrl());
		SysClientJsImpl bridge = (SysClientJsImpl) shadowOf(web).getJavascriptInterface("SysClientJs");
		// The bridge's title call sets the title bar, and the leftButton's func becomes the back
		// action.
		bridge.updataTitleInfo("{\"title\":\"账户查询\",\"leftButton\":{\"exist\":true,\"name\":\"返回\",\"func\":\"pageBack()\"}}");
		App.idleUntil(() -> true);
		assertEquals("账户查询", ((TextView) page.findViewById(R.id.title_bar_title_textview)).getText().toString());

		// With a func given, back runs it in the page instead of closing the page.
		page.onBackPressed();
		assertEquals("javascript:pageBack()", shadowOf(web).getLastLoadedUrl());
		// Without a func, back closes the page and the tab's stack returns to one screen.
		bridge.updataTitleInfo("{\"title\":\"我的账户\",\"leftButton\":{\"exist\":true}}");
		App.idleUntil(() -> true);
		page.onBackPressed();
		assertTrue(App.idleUntil(() -> TwoGroupActivity.instance.getActivityStack().size() == 1));
		assertTrue(page.isDestroyed());
	}

	@Test
	public void aPageThatFailsToLoadSaysWhyEndsTheSessionAndCloses() throws Exception {
		NewMainActivity main = App.startMain();
		UserSession.getInstance().setLoggedIn(true);
		choose(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		NewBBarActivity page = (NewBBarActivity) App.shown(main);
		WebView web = page.webClient.getWebkit();
		// -8 is WebViewClient.ERROR_TIMEOUT. The screen then loads an error text, ends the session
		// and shows the time-out message.
		shadowOf(web).getWebViewClient().onReceivedError(web, -8, "timeout", shadowOf(web).getLastLoadedUrl());
		assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(page.getString(R.string.internate_problem)));
		assertFalse(UserSession.getInstance().isLoggedIn());
		AlertDialog error = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(page.getString(R.string.connection_internate_time_out),
				((TextView) error.findViewById(android.R.id.message)).getText().toString());
		// The positive button closes the page.
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(App.idleUntil(() -> page.isDestroyed()));
	}

	@Test
	public void aPageOpenedOverAnotherGivesItsTabBackWhenItCloses() throws Exception {
		NewMainActivity main = App.startMain();
		UserSession.getInstance().setLoggedIn(true);
		choose(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		NewBBarActivity account = (NewBBarActivity) App.shown(main);
		SysClientJsImpl bridge = (SysClientJsImpl) shadowOf(account.webClient.getWebkit()).getJavascriptInterface("SysClientJs");
		// tomobilepay with an empty JSON object opens a second bank page over the first, loading
		// the CodePay URL.
		bridge.tomobilepay("{}");
		App.idleUntil(() -> App.shown(main) != account && App.shown(main) instanceof NewBBarActivity);
		NewBBarActivity pay = (NewBBarActivity) App.shown(main);
		assertEquals(UrlConfig.getBankUrl("CodePay"), shadowOf(pay.webClient.getWebkit()).getLastLoadedUrl());
		pay.finish();
		App.idleUntil(() -> pay.isDestroyed());
		// The tab the account page reports to its bridge (toMyPage) is its own again.
		assertEquals("2", NewBBarActivity.getRadio());
	}
}
