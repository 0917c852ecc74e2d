/*
 * Exercises the HuiCaiBao fund screens reached from the finance tab. The tests cover the
 * logged-out fund list with its buy button, a buy whose page cannot be reached, the logged-in
 * holdings with their paged detail list, and an expired session. All of them share the in-process
 * server's data and the app's UserSession. The customer record is copied before each test and put
 * back in tearDown, so what one test changes does not reach the next. openHuiCaiBao waits until
 * the fund list has an adapter, and drag feeds real touch sequences, so the list's own pull
 * handling runs.
 */
package cn.com.soldedex.mper.activity;

import static cn.com.soldedex.mper.activity.licai.LicaiTest.current;
import static cn.com.soldedex.mper.activity.licai.LicaiTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.account.LoginTest;
import cn.com.soldedex.mper.activity.licai.LicaiTest;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.activity.lock.LockTest;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.huicaibao.model.HcbRecord;
import cn.com.soldedex.mper.huicaibao.view.XListView;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class HuiCaiBaoTest {

	/**
	 * JUnit builds a new instance for each test method, so this holds the customer data as it was
	 * before that test.
	 */
	private final String customer = App.server().data.getJSONObject("customer").toString();

	/**
	 * The field initialiser can throw a checked exception, and the constructor is where that
	 * exception is declared.
	 */
	public HuiCaiBaoTest() throws Exception {
	}

	@After
	public void tearDown() throws Exception {
		LoginTest.restore(customer);
	}

	private static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** The logged-out HuiCaiBao screen from the finance tab, with its fund list loaded. */
	private static NewMainActivity openHuiCaiBao() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		// idleUntil with an always-true condition just runs the tasks already queued once.
		App.idleUntil(() -> true);
		current(main).findViewById(R.id.sys_financial_btn_15).performClick();
		// The screen appears before its fund list arrives, so the wait also requires the list's
		// adapter.
		App.idleUntil(() -> current(main) instanceof HuiCaiBaoUnLoginActivity
				&& ((HuiCaiBaoUnLoginActivity) current(main)).loginInfoList.getAdapter() != null);
		return main;
	}

	/** A finger drag on the list by dy pixels, as the user pulls it. */
	private static void drag(ListView list, float dy) {
		long now = SystemClock.uptimeMillis();
		float x = list.getWidth() / 2f;
		float y = list.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// One move for every 50 pixels, 20 ms apart. For example, dy = -200 gives 4 moves, to
		// y-50, y-100, y-150 and y-200, with the up event at 100 ms. Below 50 pixels there are no
		// moves and the up event follows the down directly.
		int moves = (int) Math.abs(dy) / 50;
		for (int i = 1; i <= moves; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 20, MotionEvent.ACTION_MOVE, x, y + dy * i / moves, 0));
			// a frame passes between the finger's moves
			App.idleUntil(() -> true);
		}
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + moves * 20 + 20, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	@Test
	public void loggedOutTheFundListShowsItsRatesAndBuyingGoesThroughLogin() throws Exception {
		NewMainActivity main = openHuiCaiBao();
		ListView funds = ((HuiCaiBaoUnLoginActivity) current(main)).loginInfoList;
		// The row's texts come from the server's fund data; the list holds one fund.
		assertEquals(1, funds.getAdapter().getCount());
		View row = funds.getAdapter().getView(0, null, funds);
		assertEquals("汇财宝货币A", text(row, R.id.tvHcbTitle));
		assertEquals("1.1523", text(row, R.id.tvHcbShouYiValue));
		assertEquals("4.215%", text(row, R.id.tvHcbQiRiValue));
		assertEquals("0.35%", text(row, R.id.tvHcbYiHangValue));
		assertEquals("12", text(row, R.id.tvHcbBeiValue));
		assertEquals("0", text(row, R.id.tvZero));
		assertEquals("风险", text(row, R.id.tvFengXian));

		// Buying while logged out asks for a login first, and only then opens the purchase page
		// for fund HF001.
		row.findViewById(R.id.btnBuy).performClick();
		logIn(main);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("forward/HuiPostInfo.do?FundCode=HF001"));

		// Logged out with a gesture set, the gesture login opens the same purchase page.
		LicaiTest.back(main);
		UserSession.getInstance().logout();
		// With a gesture set, buying shows LockActivity instead of the password login; drawing the
		// pattern logs in and continues to the same page.
		LockTest.setOnThisPhone();
		row.findViewById(R.id.btnBuy).performClick();
		App.idleUntil(() -> current(main) instanceof LockActivity);
		LockTest.draw(current(main), LockTest.PATTERN);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("/forward/HuiPostInfo.do?FundCode=HF001"));
	}

	@Test
	public void aBuyPageTheBankCannotBeReachedOnAfterLoginIsSaidAndTheLoginCloses() throws Exception {
		NewMainActivity main = openHuiCaiBao();
		ListView funds = ((HuiCaiBaoUnLoginActivity) current(main)).loginInfoList;
		View row = funds.getAdapter().getView(0, null, funds);
		// The base address is put back in finally, right after the click and before logging in.
		// The test therefore passes only if the buy address is taken when the button is pressed.
		String bank = AppConfig.bankBaseUrl;
		// nothing answers at the buy page's address
		AppConfig.bankBaseUrl = "http://127.0.0.1:1/";
		try {
			row.findViewById(R.id.btnBuy).performClick();
		} finally {
			AppConfig.bankBaseUrl = bank;
		}
		logIn(main);
		// idleUntil returns whether its condition became true; here the failure toast must appear,
		// and then the login must close back to the fund list.
		assertTrue(App.idleUntil(() -> "请求失败请稍后再试...".equals(ShadowToast.getTextOfLatestToast())));
		assertTrue(App.idleUntil(() -> current(main) instanceof HuiCaiBaoUnLoginActivity));
	}

	@Test
	public void loggedInMyHoldingsShowTheYieldsAndTheDetailListPagesOnPullUpAndReloadsOnPullDown() throws Exception {
		NewMainActivity main = openHuiCaiBao();
		current(main).findViewById(R.id.btnHcbWDCC).performClick();
		logIn(main);
		// The holdings screen is filled after the server replies, so the wait also requires a
		// non-empty unit rate.
		App.idleUntil(() -> current(main) instanceof HuiCaiBaoLoginActivity
				&& !"".equals(((HuiCaiBaoLoginActivity) current(main)).unitRateText.getText().toString()));
		HuiCaiBaoLoginActivity holdings = (HuiCaiBaoLoginActivity) current(main);
		assertEquals("22100.00", holdings.sumMoneyText.getText().toString());
		assertEquals("2.5466", holdings.yesterdayMoneyText.getText().toString());
		assertEquals("186.42", holdings.addMoneyText.getText().toString());
		assertEquals("1.1523", holdings.unitRateText.getText().toString());
		assertEquals("4.215%", holdings.sevenDayRateText.getText().toString());

		holdings.findViewById(R.id.tvBuy).performClick();
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(current(main).getIntent().getStringExtra("url").endsWith("forward/HuiPostInfo.do?FundCode=HF001"));
		LicaiTest.back(main);

		holdings.findViewById(R.id.llTopMenu).performClick();
		App.idleUntil(() -> current(main) instanceof HuiCaiBaoDetailActivity
				&& ((HuiCaiBaoDetailActivity) current(main)).adapter.getCount() > 0);
		HuiCaiBaoDetailActivity detail = (HuiCaiBaoDetailActivity) current(main);
		// The first page of the detail list holds 10 records, newest first.
		assertEquals(10, detail.adapter.getCount());
		assertEquals("2024-06-20", ((HcbRecord) detail.adapter.getItem(0)).getDate());
		XListView list = detail.listView;

		// Dragging the finger up by 200 pixels pulls the footer and loads the next page, 2 more
		// records, 12 in all.
		drag(list, -200);
		App.idleUntil(() -> detail.adapter.getCount() == 12);
		assertEquals("2024-05-01", ((HcbRecord) detail.adapter.getItem(11)).getDate());

		// the finger first scrolls the list back to its top, then pulls the header down
		drag(list, 1200);
		// Pulling the header down reloads the first page, so the count drops back to 10 instead of
		// growing.
		App.idleUntil(() -> detail.adapter.getCount() == 10);
		assertEquals(10, detail.adapter.getCount());

		// the redemptions tab lists only the redemptions, as decreases
		detail.findViewById(R.id.llHCBTitle).performClick();
		detail.findViewById(R.id.llShuHui).performClick();
		// Switching to redemptions reloads the list with 4 records, each shown with a minus sign.
		App.idleUntil(() -> detail.adapter.getCount() == 4);
		assertEquals(4, detail.adapter.getCount());
		assertEquals("-500.00", text(detail.adapter.getView(0, null, list), R.id.tvNumber));
	}

	@Test
	public void anExpiredSessionShowsTheServersNoticeAndReturnsToTheStart() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		App.idleUntil(() -> true);
		// the app still holds a session that the server no longer knows
		UserSession.getInstance().setLoggedIn(true);
		current(main).findViewById(R.id.sys_financial_btn_15).performClick();
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		// The session is found expired only after the holdings screen has opened, so the notice is
		// shown over that screen.
		assertTrue(current(main) instanceof HuiCaiBaoLoginActivity);
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("会话超时，请重新登录", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming the notice ends the local session and returns the tab to its root screen.
		App.idleUntil(() -> current(main) instanceof JinRongActivity);
		assertFalse(UserSession.getInstance().isLoggedIn());
	}
}
