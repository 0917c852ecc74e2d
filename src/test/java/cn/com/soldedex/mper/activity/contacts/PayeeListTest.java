/*
 * Checks the payee list that a transfer page opens through the app's JavaScript bridge: its sort
 * order, the side letter bar, filtering, the payee handed back to the page as a JavaScript call,
 * and the list's answer to an expired session. It also checks the comparator on its own.
 * openPayeeList drives the bridge and builds the list activity from the intent the main screen
 * recorded, and rows flattens the adapter into strings that can be compared. Each test ends with a
 * logout because UserSession is shared.
 */
package cn.com.soldedex.mper.activity.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;

@RunWith(RobolectricTestRunner.class)
public class PayeeListTest {

	@After
	public void restore() {
		UserSession.getInstance().logout();
	}

	/** The transfer page asks for the payee list through its JS bridge; the list opens on top. */
	private static SortContactsActivity openPayeeList(NewMainActivity main) throws InterruptedException {
		Activity tab = MyLoveActivity.instance;
		Thread.sleep(1000);
		// Starts the transfer page from tab one's root. The bridge is then called as that page's
		// script would call it, naming setPayee as the callback and payee type 1.
		tab.startActivity(new Intent(tab, NewBBarActivity.class).putExtra("url", UrlConfig.getBankUrl("BUSINESS_03_URL")));
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		SysClientJsImpl.getInstance().toContactsList("{\"Callback\":\"setPayee\",\"PayeeListUrl\":\"PayeeList.do\",\"PayeeType\":\"1\"}");
		// Robolectric builds and sets up the list activity from the intent that App.nextStarted
		// returns for the main screen, so the test holds the instance.
		return Robolectric.buildActivity(SortContactsActivity.class, App.nextStarted(main)).setup().get();
	}

	private static List<String> rows(SortContactsActivity list) {
		// Each row becomes "catalog name", for example "C 陈静", so a whole ordering compares as one
		// list.
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < list.adapter.getCount(); i++) {
			ContactItem item = (ContactItem) list.adapter.getItem(i);
			rows.add(item.getCatalog() + " " + item.getDetail().getAccountName());
		}
		return rows;
	}

	@Test
	public void recentPayeesComeFirstThenByPinyinAndATapHandsThePayeeToThePage() throws Exception {
		NewMainActivity main = App.startMain();
		((MyLoveActivity) App.shown(main)).titleBar.rightButton.performClick();
		App.idleUntil(() -> App.shown(main) instanceof LoginMBankActivityNew);
		Activity login = App.shown(main);
		((EditText) login.findViewById(R.id.pwd_username_tv)).setText("13800001234");
		((EditText) login.findViewById(R.id.pwd_pwd_tv)).setText("abc123");
		login.findViewById(R.id.login_btn_submit).performClick();
		assertTrue(App.idleUntil(() -> UserSession.getInstance().isLoggedIn()));

		SortContactsActivity list = openPayeeList(main);
		App.idleUntil(() -> list.adapter != null);
		// Recent payees head the list under their own catalog even when they also appear under a
		// letter, and a name that does not start with a letter goes under # at the end.
		assertEquals(Arrays.asList("最近收款人 王芳", "C 陈静", "L 李娜", "W 王芳", "Z 张伟", "# 1号商户"), rows(list));

		View sideBar = list.findViewById(R.id.sidrbar);
		// The side bar is sized by hand to 20 by 270 and the list to 480 by 60, so a touch at y
		// 225 lands on a letter of the bar and the list has a height to scroll in.
		sideBar.layout(0, 0, 20, 270);
		list.listView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
		long now = SystemClock.uptimeMillis();
		sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 225, 0));
		list.listView.layout(0, 0, 480, 60);
		assertEquals("W", ((TextView) list.findViewById(R.id.dialog)).getText().toString());
		// The touch shows W in the popup and scrolls the list to position 3, the "W 王芳" row.
		assertEquals(3, list.listView.getFirstVisiblePosition());

		// The pinyin filter "zh" leaves only 张伟, and the click on position 0 picks that row.
		list.filterEdit.setText("zh");
		assertEquals(Arrays.asList("Z 张伟"), rows(list));
		list.listView.performItemClick(null, 0, 0);
		String callback = shadowOf(SysClientJsImpl.getInstance().webView).getLastLoadedUrl();
		JSONObject payee = new JSONObject().put("PayeeNo", "P002").put("PayeeAcName", "张伟").put("PayeeType", "1")
				.put("PayeeAcNo", "6222000033334444").put("PayeeBankName", "本行").put("PayeeDeptName", "徐汇支行")
				.put("PayeeDeptId", "310104").put("PayeeBankId", "0001");
		assertTrue(callback, callback.startsWith("javascript:setPayee("));
		// The call has the form javascript:setPayee(arg). The 20-character prefix and the closing
		// parenthesis are cut off; the argument is a JSON string literal that holds the payee's
		// JSON, and parsing it as the value in {"v": ...} unquotes it.
		JSONObject handed = new JSONObject(new JSONObject("{\"v\":" + callback.substring(20, callback.length() - 1) + "}").getString("v"));
		for (String key : new String[] { "PayeeNo", "PayeeAcName", "PayeeType", "PayeeAcNo", "PayeeBankName", "PayeeDeptName", "PayeeDeptId", "PayeeBankId" }) {
			assertEquals(payee.getString(key), handed.getString(key));
		}
		// Picking a payee also closes the list.
		assertTrue(list.isFinishing());
	}

	@Test
	public void anExpiredSessionIsToldLogsOutAndClosesTheList() throws Exception {
		NewMainActivity main = App.startMain();
		// Marks the session as logged in without a real login; the test expects the
		// session-timeout reply to the payee request.
		UserSession.getInstance().setLoggedIn(true);
		// The latest alert before opening is remembered, so the wait below needs a new one.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		SortContactsActivity list = openPayeeList(main);
		App.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("会话超时，请重新登录", ((TextView) told.findViewById(android.R.id.message)).getText().toString());
		// The reply logs the app out and hides the loading dialog before the user answers; OK then
		// closes the list.
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertFalse(list.loadingDialog.isShowing());
		told.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(App.idleUntil(() -> list.isFinishing()));
	}

	private static ContactItem item(String catalog) {
		ContactItem item = new ContactItem();
		item.setCatalog(catalog);
		return item;
	}

	@Test
	public void theOrderIsRecentThenLettersThenHashAndConsistentForEqualCatalogs() {
		ContactComparator comparator = new ContactComparator();
		// Equal catalogs compare as 0, and # sorts after a letter from both sides. Forty items
		// cycling through #, B and recent check that a full sort puts a recent item first and #
		// last.
		assertEquals(0, comparator.compare(item("#"), item("#")));
		assertTrue(comparator.compare(item("#"), item("A")) > 0 && comparator.compare(item("A"), item("#")) < 0);
		assertTrue(comparator.compare(item("最近收款人"), item("A")) < 0);
		List<ContactItem> items = new ArrayList<ContactItem>();
		for (int i = 0; i < 40; i++) {
			items.add(item(i % 3 == 0 ? "#" : i % 3 == 1 ? "B" : "最近收款人"));
		}
		Collections.sort(items, comparator);
		assertEquals("最近收款人", items.get(0).getCatalog());
		assertEquals("#", items.get(39).getCatalog());
	}
}
