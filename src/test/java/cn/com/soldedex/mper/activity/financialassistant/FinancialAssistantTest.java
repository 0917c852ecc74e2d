/*
 * Robolectric tests for the financial assistant opened from the JinRong tab: its rate loading, the
 * screen each tile opens, and the forex and gold quote screens with their fallback to saved data
 * when the server fails. Every step goes through the App test host: startMain launches the app,
 * shown gives the screen on top, idleUntil waits while queued work runs until a condition holds
 * and reports whether it did, and server().data is the JSON the test server answers from. Tests
 * that edit that data first keep the original array in forex or gold, and restoreServerData puts
 * it back after each test.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.PartnerPageTest;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.activity.finance.assistant.FinanceLoanActivity;
import cn.com.soldedex.mper.activity.finance.assistant.FinanceTemporaryActivity;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;

@RunWith(RobolectricTestRunner.class)
public class FinancialAssistantTest {
	/**
	 * The server's original "forex" array, kept by a test before it swaps or removes it; it stays
	 * null in tests that leave the forex data alone, so nothing is restored for them.
	 */
	private JSONArray forex;
	private JSONArray gold;

	/** Opens the assistant from the JinRong tab's item, once its rates are in. */
	static FinancialAssistant openAssistant(NewMainActivity main) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		// The always-true condition makes this a single idle pass, so the tab switch is applied
		// before the tab's shown screen is asked for the item.
		App.idleUntil(() -> true);
		App.shown(main).findViewById(R.id.sys_financial_btn_13).performClick();
		// Both parts must hold: the assistant alone is not enough, since callers expect the rates
		// it loads to be in the application's variable list already.
		App.idleUntil(() -> App.shown(main) instanceof FinancialAssistant
				&& MobileBankApplication.getInstance().getVariableList().size() > 0);
		return (FinancialAssistant) App.shown(main);
	}

	/** Starts the app, opens the assistant and taps one of its tiles; returns the screen it opens. */
	public static Activity openTile(int tile) throws Exception {
		NewMainActivity main = App.startMain();
		Activity assistant = openAssistant(main);
		assistant.findViewById(tile).performClick();
		// Both checks are needed: the wait ends only when some other screen is actually on top,
		// not while nothing is shown during the switch.
		App.idleUntil(() -> App.shown(main) != assistant && App.shown(main) != null);
		return App.shown(main);
	}

	@After
	public void restoreServerData() throws Exception {
		// A null field means the test never captured the array, so the server data it left is not
		// overwritten.
		if (forex != null) {
			App.server().data.put("forex", forex);
		}
		if (gold != null) {
			App.server().data.put("gold", gold);
		}
	}

	@Test
	public void theJinRongItemOpensTheAssistantWhichLoadsTheRatesAndOpensEachTile() throws Exception {
		NewMainActivity main = App.startMain();
		FinancialAssistant assistant = openAssistant(main);
		// The list's toString is searched for one rate entry from the server reply, so this
		// depends on the entries printing as "varName=..., varValue=...".
		assertTrue(MobileBankApplication.getInstance().getVariableList().toString().contains("varName=6M1YSYFD, varValue=4.35"));
		// the reply's one USD rate is not among them
		assertFalse(MobileBankApplication.getInstance().getVariableList().toString().contains("varName=null"));
		// The dialog is checked separately because the rates can be in before the loading dialog
		// is closed.
		assertTrue(App.idleUntil(() -> !assistant.loadingDialog.isShowing()));

		// Each row is the tile's view id, the exact class of the screen it must open, and the
		// UrlConfig key whose URL a web screen must get as its "url" extra, or null for native
		// screens.
		Object[][] tiles = { { R.id.jrzs_ll_whpj, ForeignexChangeQuotation.class, null },
				{ R.id.jrzs_ll_hjpj, GoldQuotationActivity.class, null },
				{ R.id.jrzs_ll_ckjsq, FinanceTemporaryActivity.class, null },
				{ R.id.jrzs_ll_dkjsq, FinanceLoanActivity.class, null },
				{ R.id.jrzs_ll_lilv, NewBBarActivity.class, "INTERESTRATE_URL" },
				{ R.id.jrzs_ll_jjjz, NewBBarActivity.class, "FUNDNETWORTH_URL" },
				{ R.id.jrzs_ll_hcyjl, NewBBarActivity.class, "YJLP_URL" } };
		for (Object[] tile : tiles) {
			assistant.findViewById((Integer) tile[0]).performClick();
			App.idleUntil(() -> App.shown(main) != assistant && App.shown(main) != null);
			Activity opened = App.shown(main);
			// An exact class comparison, so a subclass of the expected screen would fail here.
			assertEquals(tile[1], opened.getClass());
			if (tile[2] != null) {
				assertEquals(UrlConfig.getUrl((String) tile[2]), opened.getIntent().getStringExtra("url"));
			}
			opened.onBackPressed();
			// Waits for the group's stack to shrink back to two entries, so the assistant is on
			// top again before the next tile is tapped.
			App.idleUntil(() -> TwoGroupActivity.instance.getActivityStack().size() == 2);
			// the next tap comes after the double-tap guard's second
			Thread.sleep(1000);
		}
	}

	@Test
	public void theMyLoveMenuItemOpensTheAssistant() throws Exception {
		RuntimeEnvironment.getApplication().getSharedPreferences("list", Context.MODE_PRIVATE).edit().putString("sys_financial_13", "1").commit();
		NewMainActivity main = App.startMain();
		PartnerPageTest.tapHomeItem((MyLoveActivity) App.shown(main), "cn.com.soldedex.mper.activity.financialassistant.financialAssistant");
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof FinancialAssistant));
	}

	private static String shown(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@SuppressWarnings("unchecked")
	private static Map<String, Object> rateRow(ForeignexChangeQuotation quotes, int row) {
		return (Map<String, Object>) quotes.listView.getAdapter().getItem(row);
	}

	@Test
	public void theForeignExchangeQuotesListTheRatesWithTheirTimeAndRefreshFallsBackToTheCache() throws Exception {
		ForeignexChangeQuotation quotes = (ForeignexChangeQuotation) openTile(R.id.jrzs_ll_whpj);
		// The server data holds four rates; the dialog check makes sure loading has finished, not
		// only that rows are in.
		assertTrue(App.idleUntil(() -> quotes.listView.getAdapter().getCount() == 4 && !quotes.loadingDialog.isShowing()));
		View usd = quotes.listView.getAdapter().getView(0, null, quotes.listView);
		// Row 0's six text views joined with spaces: name, buy, sell, note buy, note sell, and the
		// unit in brackets.
		assertEquals("美元 709.12 712.16 703.46 710.25 (100)", shown(usd, R.id.Currency_Name) + " " + shown(usd, R.id.whByPrice) + " "
				+ shown(usd, R.id.whSellPrice) + " " + shown(usd, R.id.whNoteByPrice) + " " + shown(usd, R.id.whNoteSellPrice) + " "
				+ shown(usd, R.id.whCompanyValue));
		// The update time is shown to the minute, as "yyyy-MM-dd HH:mm".
		assertTrue(App.idleUntil(() -> ((TextView) quotes.findViewById(R.id.whlastupdateTime)).getText().toString()
				.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d")));

		// The original is kept in the field and the server gets a copy made by a toString round
		// trip, so changing MidPrice below leaves the array restoreServerData puts back untouched.
		forex = App.server().data.getJSONArray("forex");
		App.server().data.put("forex", new JSONArray(forex.toString()));
		App.server().data.getJSONArray("forex").getJSONObject(0).put("MidPrice", "711.00");
		// The title bar's right button refreshes the quotes; the wait needs row 0 to carry the
		// edited MidPrice, so it shows the new answer and not the first one.
		quotes.titleBar.rightButton.performClick();
		assertTrue(App.idleUntil(() -> quotes.listView.getAdapter().getCount() == 4
				&& "711.00".equals(rateRow(quotes, 0).get("MidPrice"))));
		// Waits for a toast before reading its text, as the refresh reports success only when its
		// answer has been handled.
		App.idleUntil(() -> ShadowToast.getLatestToast() != null);
		assertEquals(quotes.getString(R.string.updatesuccess), ShadowToast.getTextOfLatestToast());

		// the server fails: the list saved with the last answer shows
		App.server().data.remove("forex");
		// With "forex" removed the refresh fails, and the four rows must still show with MidPrice
		// 711.00, so what was saved is the refreshed answer, not the first one.
		quotes.titleBar.rightButton.performClick();
		assertTrue(App.idleUntil(() -> quotes.listView.getAdapter().getCount() == 4
				&& !quotes.loadingDialog.isShowing()));
		assertEquals("711.00", rateRow(quotes, 0).get("MidPrice"));
		// After the failed refresh the right button's label is back to its usual update text.
		assertEquals(quotes.getString(R.string.sh_update), quotes.titleBar.rightButton.getText().toString());
	}

	@Test
	public void theGoldQuotesShowAPagePerContractAndRefreshFallsBackToTheCache() throws Exception {
		GoldQuotationActivity quotes = (GoldQuotationActivity) openTile(R.id.jrzs_ll_hjpj);
		// The scroll layout holds one page group, whose children are one view per gold contract,
		// three in the server data.
		assertTrue(App.idleUntil(() -> quotes.scrollLayout.getChildCount() == 1 && !quotes.loadingDialog.isShowing()));
		ViewGroup pages = (ViewGroup) quotes.scrollLayout.getChildAt(0);
		assertEquals(3, pages.getChildCount());
		LinearLayout first = (LinearLayout) pages.getChildAt(0);
		assertEquals("Au99.99g", ((TextView) first.getChildAt(0)).getText().toString());
		// Child 2 of a contract view is its previous close and child 7 its change, each with its
		// label before the value.
		assertEquals("昨收盘价：480.50", ((TextView) first.getChildAt(2)).getText().toString());
		assertEquals("涨跌：3.10", ((TextView) first.getChildAt(7)).getText().toString());
		// Unlike the forex screen, the gold screen shows the update time with seconds.
		assertTrue(quotes.lastUpdateText.getText().toString().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(quotes.getString(R.string.updatesuccess), quotes.updatingText.getText().toString());

		// As with forex, the original is kept and the server gets a copy, here with its third
		// contract removed, so a refresh leaves two contract views.
		gold = App.server().data.getJSONArray("gold");
		App.server().data.put("gold", new JSONArray(gold.toString()));
		App.server().data.getJSONArray("gold").remove(2);
		quotes.findViewById(R.id.title_bar_right_button).performClick();
		assertTrue(App.idleUntil(() -> quotes.scrollLayout.getChildCount() == 1
				&& ((ViewGroup) quotes.scrollLayout.getChildAt(0)).getChildCount() == 2));

		// With "gold" gone the refresh fails, and the two contracts of the last good answer are
		// shown again, not the first three.
		App.server().data.remove("gold");
		quotes.findViewById(R.id.title_bar_right_button).performClick();
		assertTrue(App.idleUntil(() -> quotes.scrollLayout.getChildCount() == 1 && !quotes.loadingDialog.isShowing()));
		assertEquals(2, ((ViewGroup) quotes.scrollLayout.getChildAt(0)).getChildCount());
	}

	@Test
	public void withTheServerFailingAndNoCacheTheQuoteScreensSaySo() throws Exception {
		// Both arrays are kept before being replaced or removed so that restoreServerData puts
		// them back after this test.
		forex = App.server().data.getJSONArray("forex");
		gold = App.server().data.getJSONArray("gold");
		// the forex answer fails only once the screen shows its loading state, as over a slow network
		CountDownLatch answer = new CountDownLatch(1);
		// A JSONArray whose length() waits on the latch and then throws, so whatever reads its
		// length while answering blocks until countDown and then fails.
		App.server().data.put("forex", new JSONArray() {
			@Override
			public int length() {
				try {
					answer.await();
				} catch (InterruptedException e) {
					// The interrupt flag is set again before the throw, so an interrupt is not
					// lost; the answer fails either way.
					Thread.currentThread().interrupt();
				}
				throw new IllegalStateException("no quotes");
			}
		});
		App.server().data.remove("gold");
		NewMainActivity main = App.startMain();
		FinancialAssistant assistant = openAssistant(main);
		assistant.findViewById(R.id.jrzs_ll_whpj).performClick();
		// Read at once after the click; the cast needs the forex screen to be on top already,
		// while its answer is still held by the latch.
		ForeignexChangeQuotation fx = (ForeignexChangeQuotation) App.shown(main);
		// Runs the main looper's queued work so the screen reaches its loading state before the
		// answer is released.
		shadowOf(Looper.getMainLooper()).idle();
		// Releases the held answer, which then fails with the IllegalStateException.
		answer.countDown();
		assertTrue(App.idleUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals(fx.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
		assertFalse(fx.loadingDialog.isShowing());
		// No earlier answer was ever saved, so the list stays empty rather than falling back.
		assertEquals(0, fx.listView.getAdapter().getCount());
		fx.onBackPressed();
		App.idleUntil(() -> TwoGroupActivity.instance.getActivityStack().size() == 2);
		// The one-second pause keeps the next tile tap from being dropped as a double tap.
		Thread.sleep(1000);

		assistant.findViewById(R.id.jrzs_ll_hjpj).performClick();
		GoldQuotationActivity goldQuotes = (GoldQuotationActivity) App.shown(main);
		assertTrue(App.idleUntil(() -> !goldQuotes.loadingDialog.isShowing()));
		// With "gold" removed and nothing saved, the screen shows the noMessage toast and marks
		// the update as failed.
		assertEquals(goldQuotes.getString(R.string.noMessage), ShadowToast.getTextOfLatestToast());
		assertEquals(goldQuotes.getString(R.string.updatefall), goldQuotes.updatingText.getText().toString());
	}
}
