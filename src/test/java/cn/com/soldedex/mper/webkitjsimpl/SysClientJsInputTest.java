/*
 * Robolectric tests that drive the SysClientJsImpl bridge the way a page script would. BankPage
 * opens the page and makes the bridge calls, taps keys, and reads back the last javascript: URL
 * the bridge loaded. Each test then checks what the update and done callbacks received. Dialogs
 * are read through ShadowDialog once the looper has idled. The static keyboard field is cleared
 * after every test.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.host.App;

/** The secure keyboards, pads and pickers that a bank page opens through SysClientJs. */
@RunWith(RobolectricTestRunner.class)
public class SysClientJsInputTest {

	@After
	public void dropKeyboard() {
		// The field is static, so a keyboard left over from one test would still be there when the
		// next test starts in the same JVM.
		SysClientJsImpl.keyboard = null;
	}

	/**
	 * The cast also covers DatePickerDialog, because it is a subclass of AlertDialog.
	 */
	private static AlertDialog latestAlert() {
		App.idleUntil(() -> true);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void thePasswordPadSendsEachDigitAndTheWholeOnOk() throws Exception {
		BankPage page = BankPage.open();
		// With length 3, typing 1,2,3,4 stops at "123" and the 4 is dropped. Delete gives "12",
		// and 3 makes it "123" again. Updates are sent in double quotes; the OK callback is sent
		// in single quotes.
		page.call(js -> js.showPasswdPadFun("{\"callback\":\"pwdDone\",\"update\":\"pwdShow\",\"text\":\"\",\"length\":3}"));
		App.idleUntil(() -> true);
		assertTrue(page.ask(js -> js.hasKeybordShow()));
		page.tap("1");
		assertEquals("javascript:pwdShow(\"1\")", page.script());
		page.typeKeys("234");
		assertEquals("javascript:pwdShow(\"123\")", page.script());
		page.tap("删除");
		assertEquals("javascript:pwdShow(\"12\")", page.script());
		page.tap("3");
		page.main.findViewById(R.id.ritht_ok_btn).performClick();
		assertEquals("javascript:pwdDone('123')", page.script());
		assertFalse(page.ask(js -> js.hasKeybordShow()));

		// the login-password keyboard: digits shuffled, OK to its own callback
		page.call(js -> js.showPwdKeyBoard("{\"callback\":\"loginPwd\",\"update\":\"loginShow\",\"text\":\"\"}"));
		// No length is given here, and all three digits reach the page. The test finds keys by
		// their label, so it still works when the digits are shuffled.
		page.typeKeys("905");
		assertEquals("javascript:loginShow(\"905\")", page.script());
		page.main.findViewById(R.id.ritht_ok_btn).performClick();
		assertEquals("javascript:loginPwd('905')", page.script());

		page.call(js -> js.showPwdKeyBoard("{\"callback\":\"loginPwd\",\"update\":\"loginShow\",\"text\":\"\"}"));
		App.idleUntil(() -> true);
		assertTrue(page.ask(js -> js.hasKeybordShow()));
		// Closing the keyboard this way does not fire either callback; only the shown flag
		// changes.
		page.call(js -> js.hideAllKeybord());
		App.idleUntil(() -> true);
		assertFalse(page.ask(js -> js.hasKeybordShow()));
	}

	@Test
	public void theAmountAndPhoneKeypadsReportWhatIsTyped() throws Exception {
		BankPage page = BankPage.open();
		// Tapping 5 replaces the starting "0.00" instead of appending to it. In ".259", the 9
		// would be a third decimal place, so the amount stays at 5.25.
		page.call(js -> js.showdigitpad("{\"callback\":\"amountDone\",\"update\":\"amountShow\",\"text\":\"0.00\"}"));
		page.tap("5");
		assertEquals("javascript:amountShow('5')", page.script());
		page.typeKeys(".259");
		assertEquals("javascript:amountShow('5.25')", page.script());
		page.main.findViewById(R.id.ritht_ok_btn).performClick();
		assertEquals("javascript:amountDone('5.25')", page.script());

		// The text starts as "138" with length 5. Typing 9 and 0 fills it to "13890", so the 7 is
		// ignored.
		page.call(js -> js.showCallNumFun("{\"callback\":\"telDone\",\"update\":\"telShow\",\"type\":\"1\",\"length\":5,\"text\":\"138\"}"));
		page.typeKeys("907");
		assertEquals("javascript:telShow(\"13890\")", page.script());
		page.main.findViewById(R.id.ritht_ok_btn).performClick();
		assertEquals("javascript:telDone('13890')", page.script());
	}

	@Test
	public void theDynamicPasswordPadAndTheOptionPadShowOverThePage() throws Exception {
		BankPage page = BankPage.open();
		String otp = "{\"text\":\"\",\"length\":2,\"callback\":\"otpDone\",\"update\":\"otpShow\"}";
		page.focusField();
		page.call(js -> js.showTrendsPasswdPadFun(otp));
		App.idleUntil(() -> true);
		// the page asks again before the pad is closed: the pad shown stays the one
		page.call(js -> js.showTrendsPasswdPadFun(otp));
		App.idleUntil(() -> true);
		// The pad is the bridge's own view, added on top of the page rather than opened as a
		// dialog.
		View pad = page.bridge.trendsPad;
		assertTrue(pad.isAttachedToWindow());
		pad.findViewById(R.id.digitkeypad_4).performClick();
		assertEquals("javascript:otpShow(\"4\")", page.script());
		pad.findViewById(R.id.digitkeypad_2).performClick();
		// Length 2 is already reached by 4 and 2, so the 7 changes nothing.
		pad.findViewById(R.id.digitkeypad_7).performClick();
		assertEquals("javascript:otpShow(\"42\")", page.script());
		pad.findViewById(R.id.digitkeypad_ok).performClick();
		assertEquals("javascript:otpDone('42')", page.script());
		assertEquals(View.GONE, pad.getVisibility());
		assertFalse(page.ask(js -> js.hasKeybordShow()));
		// the page closes the pad with data of its own: it reaches the callback as one string
		page.call(js -> js.showTrendsPasswdPadFun(otp));
		App.idleUntil(() -> true);
		// The apostrophe is escaped, so the callback gets 'it\'s' as a single JavaScript string
		// literal.
		page.call(js -> js.hidetrendsPasswdPad("it's"));
		App.idleUntil(() -> true);
		assertEquals("javascript:otpDone('it\\'s')", page.script());

		page.call(js -> js.showContextPadFun());
		App.idleUntil(() -> true);
		View options = page.bridge.contentPad;
		assertTrue(options.isAttachedToWindow());
		assertTrue(page.ask(js -> js.hasKeybordShow()));
		// Choosing this option loads accoutMana() and hides the pad in the same click.
		options.findViewById(R.id.chagethetrad).performClick();
		assertEquals("javascript:accoutMana()", page.script());
		assertEquals(View.GONE, options.getVisibility());
		// The same view comes back visible, so the pad is reused rather than rebuilt.
		page.call(js -> js.showContextPadFun());
		App.idleUntil(() -> true);
		assertEquals(View.VISIBLE, options.getVisibility());
		page.call(js -> js.hideContentPad());
		App.idleUntil(() -> true);
		assertEquals(View.GONE, options.getVisibility());
	}

	@Test
	public void theDatePickerPutsTheDateInTheCallbackOrShowsThePagesError() throws Exception {
		BankPage page = BankPage.open();
		// The @ in the callback is replaced with the chosen date in quotes. min and max set the
		// allowed range, and each bound has its own error message.
		String json = "{\"callback\":\"setDate(@)\",\"text\":\"2024-03-05\",\"min\":\"2024-01-01\","
				+ "\"max\":\"2024-12-31\",\"minErrMsg\":\"too early\",\"maxErrMsg\":\"too late\"}";
		page.call(js -> js.showdatepick(json));
		DatePickerDialog picker = (DatePickerDialog) latestAlert();
		assertEquals(2024, picker.getDatePicker().getYear());
		// DatePicker months are zero-based, so March in the text reads back as 2.
		assertEquals(2, picker.getDatePicker().getMonth());
		// Month 5 is June, so the callback gets '2024-06-01'.
		picker.updateDate(2024, 5, 1);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("javascript:setDate('2024-06-01')", page.script());

		page.call(js -> js.showdatepick(json));
		picker = (DatePickerDialog) latestAlert();
		// 2025-01-02 is past max, so the page's maxErrMsg is shown. No new script is loaded, and
		// the previous one stays the latest.
		picker.updateDate(2025, 0, 2);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog alert = latestAlert();
		assertEquals("too late", ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
		assertEquals("javascript:setDate('2024-06-01')", page.script());
	}

	@Test
	public void choiceDialogsSendTheChosenItemToThePage() throws Exception {
		BankPage page = BankPage.open();
		page.call(js -> js.setOpenBank("{\"title\":\"1\",\"callback\":\"bankChosen\",\"List\":["
				+ "{\"text\":\"Bank A\",\"value\":\"0101\"},{\"text\":\"Bank B\",\"value\":\"0102\"}]}"));
		AlertDialog banks = latestAlert();
		assertEquals(2, banks.getListView().getCount());
		// The text is what is listed; the callback gets the value of the clicked item, "0102".
		shadowOf(banks).clickOnItem(1);
		assertEquals("javascript:bankChosen(\"0102\")", page.script());
		assertFalse(banks.isShowing());

		// pushOpenBankPick takes a JSONArray, which only Java can pass
		org.json.JSONArray list = new org.json.JSONArray("[{\"text\":\"Province X\"},{\"text\":\"Province Y\"}]");
		// The list items have only text. The asserted script uses the callback that setOpenBank
		// set earlier.
		page.bridge.pushOpenBankPick(list);
		AlertDialog provinces = latestAlert();
		shadowOf(provinces).clickOnItem(0);
		assertEquals("javascript:bankChosen(\"0101\")", page.script());

		// showSelect serves the pages of the business screen
		Intent intent = new Intent().putExtra("url", AppConfig.bankBaseUrl + "page.html");
		// The business screen loads the url extra and adds its own SysClientJs interface to its
		// webkit view. The bridge is taken from there.
		BusinessActivity business = Robolectric.buildActivity(BusinessActivity.class, intent).setup().get();
		SysClientJsImpl bridge = (SysClientJsImpl) shadowOf(business.getPageView().getWebkit())
				.getJavascriptInterface("SysClientJs");
		BankPage.fromPage(bridge, js -> js.showSelect("{\"title\":\"Pay with\",\"selectList\":[\"Card\",\"Account\"],"
				+ "\"actionList\":[\"useCard()\",\"useAccount()\"]}"));
		AlertDialog select = latestAlert();
		shadowOf(select).clickOnItem(1);
		// Picking entry 1 loads the actionList entry at the same index. It runs on the business
		// screen's webkit view, not on the bank page.
		assertEquals("javascript:useAccount()", shadowOf(business.getPageView().getWebkit()).getLastLoadedUrl());
	}

	@Test
	public void aMonthPastTheYearWheelStartsAtItsFirstYear() throws Exception {
		BankPage page = BankPage.open();
		// The wheel is expected to start four years before the current one.
		int firstYear = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 4;
		MsgClientJsImpl msgJs = (MsgClientJsImpl) shadowOf(page.bridge.webView).getJavascriptInterface("MsgJs");
		// The text's year is far past the wheel. On confirm, the month is kept and the year falls
		// back to the wheel's first year.
		BankPage.fromPage(page.bridge, js -> msgJs.showSelectYearMonthPick("{\"text\":\"" + (firstYear + 50) + "-03\",\"callback\":\"onMonth\"}"));
		latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("javascript:onMonth('" + firstYear + "-03')", page.script());
	}
}
