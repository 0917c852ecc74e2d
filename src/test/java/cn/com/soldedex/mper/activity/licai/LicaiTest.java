/*
 * Robolectric tests for the wealth screen opened from the finance tab, whose hot, fine and more
 * pages live as activities in FiveGroupActivity's activity manager. openWealth starts the app and
 * waits until all three pages have their data; hot, more and fine fetch the pages by id, and
 * current gives the screen on top of the shown tab's stack. The tests check the pages' contents
 * and sort orders, the detail screen each product kind opens, the buy and holdings flows with and
 * without a session, the quote-sheet download, and the comparators behind the sorting. tearDown
 * logs out and restores the server's "wealth" object when a test changed it.
 */
package cn.com.soldedex.mper.activity.licai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FiveGroupActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewHuiCaiLiCaiActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.StackActivityGroup;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.CustomerProfile;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LicaiTest {

	/**
	 * The server's "wealth" object as JSON text, taken before a test edits it in place; text keeps
	 * it apart from the live object, and null means nothing needs restoring.
	 */
	private String savedWealth;

	@After
	public void tearDown() throws Exception {
		// Each test may leave a session behind, so logging out here keeps one test's login from
		// changing the next test's flows.
		UserSession.getInstance().logout();
		if (savedWealth != null) {
			App.server().data.put("wealth", new JSONObject(savedWealth));
		}
	}

	/** The screen on top of the shown tab's stack. */
	public static Activity current(NewMainActivity main) {
		// The tab's current activity is its group; the id of the entry on top of its stack is the
		// key to the running activity in the group's local activity manager.
		StackActivityGroup group = (StackActivityGroup) main.getCurrentActivity();
		return group.getLocalActivityManager().getActivity(group.getActivityStack().peek().getId());
	}

	/** The wealth screen from the finance tab, with its three pages loaded. */
	static NewMainActivity openWealth() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		// A single idle pass so the tab switch is applied before its item is looked up.
		App.idleUntil(() -> true);
		current(main).findViewById(R.id.sys_financial_btn_07).performClick();
		// Waits for every page: both list adapters set, the hot page's product list in, and its
		// loading dialog cleared to null, not just hidden.
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity && more().adapter != null
				&& EnclosedActivity.adapter != null && hot().productList != null && hot().mLoadingDialog == null);
		return main;
	}

	static HotActivity hot() {
		return (HotActivity) FiveGroupActivity.instance.getActivityManager().getActivity("hot");
	}

	static MoreActivity more() {
		return (MoreActivity) FiveGroupActivity.instance.getActivityManager().getActivity("more");
	}

	static EnclosedActivity fine() {
		// The page ids "hot", "more" and "encloseed" must match those the group registers the
		// pages under; a wrong id gives null here.
		return (EnclosedActivity) FiveGroupActivity.instance.getActivityManager().getActivity("encloseed");
	}

	/**
	 * Leaves the shown screen as its back button does, and lets a second pass: startActivity takes
	 * a second start within a second for a double tap and drops it.
	 */
	public static void back(NewMainActivity main) throws InterruptedException {
		// Finishing the top screen directly leaves it as its back button does; the idle pass lets
		// the stack drop it.
		current(main).finish();
		App.idleUntil(() -> true);
		Thread.sleep(1000);
	}

	private static List<String> names(ListView list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Each row is a CustomerProfile and its getBankName value, which for these rows holds
			// product codes such as HC002.
			names.add(((CustomerProfile) list.getAdapter().getItem(i)).getBankName());
		}
		return names;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Fills the login form shown in the tab, submits it and declines the gesture-lock offer. */
	public static void logIn(NewMainActivity main) {
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		Activity login = current(main);
		((EditText) login.findViewById(R.id.pwd_username_tv)).setText("13800001234");
		((EditText) login.findViewById(R.id.pwd_pwd_tv)).setText("abc123");
		login.findViewById(R.id.login_btn_submit).performClick();
		// Login is done when the session is on and an AlertDialog has been shown.
		App.idleUntil(() -> UserSession.getInstance().isLoggedIn() && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		// Loops while dialogs keep appearing, pressing the positive button when it is visible and
		// the negative one otherwise, then idling so the next dialog, if any, can show.
		while (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
			AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
			offer.getButton(offer.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility() == View.VISIBLE
					? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
			App.idleUntil(() -> true);
		}
	}

	@Test
	public void theThreePagesShowTheHotCardTheFineListByRateOrTermAndEveryProduct() throws Exception {
		NewMainActivity main = openWealth();
		assertEquals("汇财福利派", text(hot(), R.id.hclc_hot_name));
		assertEquals("4.20%", text(hot(), R.id.hclc_zr_tv1));
		assertEquals("0.35%", text(hot(), R.id.hclc_zr_tv2));
		assertEquals("大众专享", text(hot(), R.id.hclc_vip_level));

		ListView fineList = (ListView) fine().findViewById(R.id.hclc_closed_lv);
		// The fine page starts as HC002, HC003, HC004; the first tap on the term header leaves
		// this order, the second reverses it, and the rate header brings back the first order.
		assertEquals(List.of("HC002", "HC003", "HC004"), names(fineList));
		fine().findViewById(R.id.enclosed_lcqx_rl).performClick();
		assertEquals(List.of("HC002", "HC003", "HC004"), names(fineList));
		fine().findViewById(R.id.enclosed_lcqx_rl).performClick();
		assertEquals(List.of("HC004", "HC003", "HC002"), names(fineList));
		fine().findViewById(R.id.enclosed_syl_rl).performClick();
		assertEquals(List.of("HC002", "HC003", "HC004"), names(fineList));

		ListView moreList = (ListView) more().findViewById(R.id.hclc_closed_lv);
		// The more page also lists HC001, the hot card's product, third at first; sorting by term
		// moves it to the top.
		assertEquals(List.of("HC002", "HC003", "HC001", "HC004"), names(moreList));
		more().findViewById(R.id.enclosed_lcqx_rl).performClick();
		assertEquals(List.of("HC001", "HC002", "HC003", "HC004"), names(moreList));
		// The fourth row, HC004, shows this text in its yield field instead of a rate.
		assertEquals("详见产品报价单", ((TextView) moreList.getAdapter().getView(3, null, moreList)
				.findViewById(R.id.more_lv_item_syl)).getText().toString());

		// a row opens the detail screen of its kind: open products, closed "03" products, the others
		moreList.performItemClick(null, 0, 0);
		App.idleUntil(() -> current(main) instanceof BuyInfoActivity);
		assertEquals("汇财福利派", text(current(main), R.id.hclc_hot_detail_tv1));
		// back waits a second after leaving, so the row tapped next is not taken for a double tap.
		back(main);
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity);
		// After the term sort row 1 is HC002, a closed product, which opens the enclosed detail
		// screen; row 0, HC001, opened the open-product screen above.
		moreList.performItemClick(null, 1, 1);
		App.idleUntil(() -> current(main) instanceof BuyInfoEnclosed);
		assertEquals("汇财稳盈90天", text(current(main), R.id.enclosed_detail_name));
		back(main);
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity);
		// Fine row 1 is HC003 in the rate order restored above, and it opens the third kind of
		// detail screen.
		fineList.performItemClick(null, 1, 1);
		App.idleUntil(() -> current(main) instanceof BuyInfoBaoBenEnclosed);
		assertTrue(current(main) instanceof BuyInfoBaoBenEnclosed);
	}

	@Test
	public void buyingLoggedOutGoesThroughLoginAndThenOpensTheProductsBuyPage() throws Exception {
		NewMainActivity main = openWealth();
		// Buying without a session first shows the login form in the tab; after login the buy goes
		// on by itself to the product's buy page.
		hot().findViewById(R.id.hclc_buy_bt).performClick();
		logIn(main);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		// The buy page URL ends with the hot product's code.
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("forward/PP07011.do?ProductCode=HC001"));
	}

	@Test
	public void loggedInTheBuyRepliesOpenTheirPagesOrShowTheServersMessageAndAnExpiredSessionLogsOut() throws Exception {
		NewMainActivity main = openWealth();
		// the app still holds a session that the server no longer knows
		UserSession.getInstance().setLoggedIn(true);
		hot().findViewById(R.id.hclc_buy_bt).performClick();
		// The server refuses the buy for the stale session and its message is shown in an
		// AlertDialog.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog expired = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("会话超时，请重新登录", ((TextView) expired.findViewById(android.R.id.message)).getText().toString());
		// Confirming the dialog ends the app's session, as the assertion below checks.
		expired.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idleUntil(() -> !expired.isShowing());
		assertFalse(UserSession.getInstance().isLoggedIn());

		// The holdings button also needs a session, so it shows the login form and, after login,
		// opens the holdings page.
		hot().findViewById(R.id.hclc_chicang_bt).performClick();
		logIn(main);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("/forward/MCProfolioCustHoldQry.do"));
		back(main);
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity);
		// Now logged in, the buy opens its page at once without a login step.
		hot().findViewById(R.id.hclc_buy_bt).performClick();
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("forward/PP07011.do?ProductCode=HC001"));
		back(main);
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity);
		((ListView) more().findViewById(R.id.hclc_closed_lv)).performItemClick(null, 0, 0);
		App.idleUntil(() -> current(main) instanceof BuyInfoEnclosed);
		current(main).findViewById(R.id.enclosed_detail_show_bt).performClick();
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("forward/PP07011.do?ProductCode=HC002"));
		back(main);
		App.idleUntil(() -> current(main) instanceof BuyInfoEnclosed);
		back(main);
		App.idleUntil(() -> current(main) instanceof NewHuiCaiLiCaiActivity);

		// The object is saved first so that tearDown puts it back, then the server's first product
		// is given the code HC009; the buy that follows gets the server's message in a dialog.
		savedWealth = App.server().data.getJSONObject("wealth").toString();
		App.server().data.getJSONObject("wealth").getJSONArray("products").getJSONObject(0).put("ProductCode", "HC009");
		hot().findViewById(R.id.hclc_buy_bt).performClick();
		// The expired-session dialog may still be the latest one, so the wait needs a different
		// AlertDialog.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() != expired && ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals("该产品不存在或已下架", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
				.getText().toString());
	}

	@Test
	public void theQuoteSheetIsSavedAndOpenedAsAPdfOrAsksForAStorageCard() throws Exception {
		NewMainActivity main = openWealth();
		ListView fineList = (ListView) fine().findViewById(R.id.hclc_closed_lv);
		// Row 2 of the unsorted fine list is HC004, whose sheet is saved under that code.
		fineList.performItemClick(null, 2, 2);
		App.idleUntil(() -> current(main) instanceof BuyInfoEnclosed);
		// With no storage card mounted the download is refused with a dialog, before anything is
		// fetched.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		current(main).findViewById(R.id.enclosed_detail_bjd).performClick();
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertEquals("请插入存储卡后再下载!", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message))
				.getText().toString());
		ShadowDialog.getLatestDialog().dismiss();

		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		current(main).findViewById(R.id.enclosed_detail_bjd).performClick();
		// The sheet is written to a file and opened with an ACTION_VIEW intent typed as PDF.
		Intent view = App.nextStarted(main);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		File pdf = new File(view.getData().getPath());
		assertEquals("HC004.pdf", pdf.getName());
		// The saved file's first bytes must be the PDF header "%PDF".
		assertTrue(new String(Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF"));

		// with the server down the sheet can't be had, and the page says so
		App.server().stop();
		try {
			current(main).findViewById(R.id.enclosed_detail_bjd).performClick();
			assertTrue(App.idleUntil(() -> "获取数据失败".equals(ShadowToast.getTextOfLatestToast())));
		} finally {
			App.server().start();
		}
	}

	/**
	 * The comparators read the rate from the marital field and the term from the remark field, so
	 * the test product sets only those two.
	 */
	private static CustomerProfile product(String rate, String term) {
		CustomerProfile product = new CustomerProfile();
		product.setMarital(rate);
		product.setRemark(term);
		return product;
	}

	@Test
	public void theFineListsOrdersTreatEqualRatesAndTermsAsEqual() {
		// Equal sort keys must compare as 0 even when the other field differs; each comparator
		// gets null as its constructor argument.
		assertEquals(0, new RateDescComparator(null).compare(product("3.5", "6"), product("3.5", "12")));
		assertEquals(0, new CountAscComparator(null).compare(product("3.5", "6"), product("4.1", "6")));
		assertEquals(0, new CountDescComparator(null).compare(product("3.5", "6"), product("4.1", "6")));
		List<CustomerProfile> products = new ArrayList<CustomerProfile>();
		// Forty products with rate i % 4 (0 to 3) and term i * 7 % 5 (0 to 4); for example i = 3
		// gives rate "3" and term 21 % 5 = "1", so each rate and each term appears several times.
		for (int i = 0; i < 40; i++) {
			products.add(product(String.valueOf(i % 4), String.valueOf(i * 7 % 5)));
		}
		// Sorting by term descending puts term "4" first and "0" last; sorting by rate descending
		// then puts "3" first and "0" last.
		Collections.sort(products, new CountDescComparator(null));
		assertEquals("4", products.get(0).getRemark());
		assertEquals("0", products.get(39).getRemark());
		Collections.sort(products, new RateDescComparator(null));
		assertEquals("3", products.get(0).getMarital());
		assertEquals("0", products.get(39).getMarital());
	}
}
