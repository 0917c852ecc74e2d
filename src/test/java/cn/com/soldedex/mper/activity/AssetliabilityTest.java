/*
 * Robolectric tests of the asset and liability screen, reached from the finance tab's third
 * button. After a login, the test reads back the summary values, the deposit and investment lists,
 * the card and loan values and the bar chart, and compares them with the served reply. A second
 * test sets only the local logged-in flag, so the server answers with a session timeout. It checks
 * that confirming the notice ends the session and returns to the tab's root screen. Each test logs
 * out afterwards.
 */
package cn.com.soldedex.mper.activity;

import static cn.com.soldedex.mper.activity.licai.LicaiTest.current;
import static cn.com.soldedex.mper.activity.licai.LicaiTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.achartengine.GraphicalView;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model.AccountSummary;
import cn.com.soldedex.mper.model.AssetEntry;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class AssetliabilityTest {

	@After
	public void tearDown() {
		UserSession.getInstance().logout();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Formats each adapter item as its name and balance joined by a space, in adapter order, so a
	 * whole list can be compared with one expected list; an empty adapter gives an empty list.
	 */
	private static List<String> rows(Activity activity, int id) {
		ListView list = (ListView) activity.findViewById(id);
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			AssetEntry entry = (AssetEntry) list.getAdapter().getItem(i);
			rows.add(entry.getAssetsIdName() + " " + entry.getWorkBal());
		}
		return rows;
	}

	/**
	 * Starts the main screen and switches it to the second tab. The idle wait has a condition that
	 * is already met and is used only for its pass, so the tab switch settles before the caller
	 * looks at the tab.
	 */
	private static NewMainActivity financeTab() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		App.idleUntil(() -> true);
		return main;
	}

	@Test
	public void loggedInTheSummaryTheListsAndTheBarChartComeFromTheReply() throws Exception {
		NewMainActivity main = financeTab();
		current(main).findViewById(R.id.sys_financial_btn_03).performClick();
		logIn(main);
		// Waits for a non-empty credit-card value as well as for the screen, so the assertions
		// below see the reply's values rather than empty views.
		App.idleUntil(() -> current(main) instanceof AssetliabilityActivity
				&& !"".equals(text(current(main), R.id.tvXYKMoneyValue)));
		AssetliabilityActivity assets = (AssetliabilityActivity) current(main);

		// The month and year averages shown here, 318562.77 and 296804.35, appear again in the
		// per-day fields and as the two bars below.
		assertEquals("324440.18", text(assets, R.id.tvAssetLastMoneyValue));
		assertEquals("318562.77", text(assets, R.id.tvAssetMonthMoneyValue));
		assertEquals("296804.35", text(assets, R.id.tvAssetYearMoneyValue));
		assertEquals("123250.40", text(assets, R.id.tvAssetFuZaiSumMoneyValue));
		assertEquals("152340.18", text(assets, R.id.tvSumMoneyValue));
		assertEquals("318562.77", text(assets, R.id.tvPerDayMoneyValue));
		assertEquals("296804.35", text(assets, R.id.tvPerDayYearValue));
		// deposits and investments without a balance are left out
		assertEquals(List.of("活期存款 52340.18", "定期存款 100000.00"), rows(assets, R.id.lvCunKun));
		// Like the deposit list, this list keeps only entries that have a balance, in the reply's
		// order.
		assertEquals(List.of("理财产品 150000.00", "汇财宝 22100.00"), rows(assets, R.id.lvTouZi));
		assertEquals("3250.40", text(assets, R.id.tvXYKMoneyValue));
		assertEquals("120000.00", text(assets, R.id.tvDKMoneyValue));
		// a per-day investment balance is not taken for the investment balance
		assertEquals("", AccountSummary.parse("{\"InvestPerDayBal\":\"12.50\"}").getInvestmentBal());

		// The chart is the first child of the chart container. Its data and renderer are private
		// fields of the chart library, so they are read by reflection and depend on those field
		// names.
		GraphicalView bars = (GraphicalView) ((ViewGroup) assets.findViewById(R.id.llAssetShowView)).getChildAt(0);
		List<?> series = ReflectionHelpers.getField(ReflectionHelpers.getField(bars, "data"), "series");
		assertEquals("月日均", ReflectionHelpers.getField(series.get(0), "title"));
		// get(0)[1] is the y value of the series' first point, compared with a tolerance of 0.001.
		assertEquals(318562.77, ((List<double[]>) ReflectionHelpers.getField(series.get(0), "points")).get(0)[1], 0.001);
		assertEquals("年日均", ReflectionHelpers.getField(series.get(1), "title"));
		assertEquals(296804.35, ((List<double[]>) ReflectionHelpers.getField(series.get(1), "points")).get(0)[1], 0.001);
		// the y axis ends at the next step above the larger bar
		Map<Double, String> yLabels = ReflectionHelpers.getField(ReflectionHelpers.getField(bars, "renderer"), "yTextLabels");
		// Six labels in steps of 80000, from 0 to 400000, with the larger bar at 318562.77.
		assertEquals(List.of("0", "80000", "160000", "240000", "320000", "400000"), new ArrayList<String>(yLabels.values()));
	}

	@Test
	public void aSessionTimeoutReplyShowsItsNoticeAndReturnsToTheStart() throws Exception {
		NewMainActivity main = financeTab();
		// the app still holds a session that the server no longer knows
		UserSession.getInstance().setLoggedIn(true);
		// With only the local flag set, the button opens the screen without a login, and the
		// server's refusal arrives there as the notice.
		current(main).findViewById(R.id.sys_financial_btn_03).performClick();
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		assertTrue(current(main) instanceof AssetliabilityActivity);
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("会话超时，请重新登录", ((TextView) notice.findViewById(android.R.id.message)).getText().toString());

		// Confirming the notice returns the tab to its root screen and clears the session flag.
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idleUntil(() -> current(main) instanceof JinRongActivity);
		assertFalse(UserSession.getInstance().isLoggedIn());
	}
}
