/*
 * Robolectric tests that drive the gesture-lock screens through the real activities and the server
 * data held by App.server(). They cover setting a pattern after a password login, a save the
 * server refuses, logging in by pattern while the tries left count down, the lock after too many
 * misses, the ways back to the password login, and the card PIN pad. The helpers draw patterns as
 * touch sequences on the GestureLockView, read the local lock row stored for PHONE, and edit the
 * server's customer JSON. Tests change that customer, so the snapshot taken when the instance is
 * built is written back after every test.
 */
package cn.com.soldedex.mper.activity.lock;

import static cn.com.soldedex.mper.activity.account.LoginTest.PHONE;
import static cn.com.soldedex.mper.activity.account.LoginTest.PASSWORD;
import static cn.com.soldedex.mper.activity.account.LoginTest.current;
import static cn.com.soldedex.mper.activity.account.LoginTest.dialogAfter;
import static cn.com.soldedex.mper.activity.account.LoginTest.message;
import static cn.com.soldedex.mper.activity.account.LoginTest.press;
import static cn.com.soldedex.mper.activity.account.LoginTest.submit;
import static cn.com.soldedex.mper.activity.account.LoginTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.apache.http.impl.client.AbstractHttpClient;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.account.LoginTest;
import cn.com.soldedex.mper.activity.lock.dialog.SkipClickListener;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.data.GestureDao;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.nfc.IcNfcActivity;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class LockTest {

	public static final String PATTERN = "12369";

	/**
	 * JUnit builds a new instance for each test method, so this snapshot holds the customer as it
	 * stood before the current test. restore() hands it to LoginTest.restore.
	 */
	private final String customer = App.server().data.getJSONObject("customer").toString();

	public LockTest() throws Exception {
	}

	@After
	public void restore() throws Exception {
		LoginTest.restore(customer);
	}

	/**
	 * Returns the live customer object, not a copy. A put here changes what the server holds, and
	 * reads show what the app saved there, such as the gesture.
	 */
	private static JSONObject serverCustomer() throws Exception {
		return App.server().data.getJSONObject("customer");
	}

	/**
	 * Gives the content of the local lock row stored under PHONE, or null when there is no row.
	 * The tests see "1" once a gesture is set and "2" after a lock-out or a forgotten pattern.
	 */
	private static String lockState() {
		SkipClickListener row = GestureDao.getInstance().queryByPhone(PHONE);
		return row == null ? null : row.getContent();
	}

	/** The pattern view that a lock screen put in its nine_con layout. */
	private static GestureLockView grid(Activity screen) {
		// Only direct children of nine_con are checked, and the first GestureLockView wins. If
		// there is none the result is null, and draw would then fail on it.
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.nine_con);
		for (int i = 0; i < container.getChildCount(); i++) {
			if (container.getChildAt(i) instanceof GestureLockView) {
				return (GestureLockView) container.getChildAt(i);
			}
		}
		return null;
	}

	/** Draws the pattern (digits 1-9) with one finger, cell by cell. */
	public static void draw(Activity screen, String pattern) {
		GestureLockView view = grid(screen);
		// The cells exist only once the view has built its grid, so the wait for the ninth one
		// (index 8) ensures every cell is there before touches are aimed at them.
		App.idleUntil(() -> view.cells[8] != null);
		long time = SystemClock.uptimeMillis();
		for (int i = 0; i < pattern.length(); i++) {
			// Digit characters map to cell indexes by subtracting '1'. For "12369" the cells are
			// 0, 1, 2, 5 and 8, and any character outside 1-9 falls off the array.
			LockCell cell = view.cells[pattern.charAt(i) - '1'];
			// The first cell gets ACTION_DOWN and each later one ACTION_MOVE, aimed at the cell's
			// right and bottom edges. All events share one timestamp.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, i == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_MOVE, cell.getRight(), cell.getBottom(), 0));
		}
		// The UP event ends the stroke that the DOWN and MOVE events built.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, 0, 0, 0));
		App.idleUntil(() -> true);
	}

	/** Starts the app for a customer who set the gesture on this phone before. */
	private static NewMainActivity startWithGesture() throws Exception {
		setOnThisPhone();
		return App.startMain();
	}

	/** The customer's gesture, set before on this phone (the caller restores the server's customer). */
	public static void setOnThisPhone() throws Exception {
		// Three places must agree: the server customer gets PATTERN, the preferences remember
		// PHONE as this phone's user, and a local row with content "1" matches what a successful
		// set-up leaves.
		serverCustomer().put("gesture", PATTERN);
		RuntimeEnvironment.getApplication().getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit()
				.putString("USER_MOBILEPHOEN", PHONE).commit();
		SkipClickListener row = new SkipClickListener();
		row.setTitle(PHONE);
		row.setContent("1");
		GestureDao.getInstance().insertLock(row);
	}

	/** Taps the finance tab's account item, which needs login. */
	private static Activity openAccounts(NewMainActivity main) {
		// This is the first account button on the second tab. Because it needs a login, the screen
		// it opens depends on whether a gesture is stored for this phone.
		tab(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		// Waiting for either outcome lets one helper serve both cases; callers cast the result to
		// the screen they expect.
		App.idleUntil(() -> current(main) instanceof LockActivity || current(main) instanceof LoginMBankActivityNew);
		return current(main);
	}

	/** Draws the pattern twice on the set-up screen and confirms the success message. */
	private static void setGesture(NewMainActivity main, NewLockResetActivity reset, String pattern) throws Exception {
		// The first draw is taken as the pattern and the second as its confirmation, so both are
		// needed before anything is saved.
		draw(reset, pattern);
		draw(reset, pattern);
		AlertDialog done = dialogAfter(null);
		assertTrue(message(done).startsWith("手势密码设置成功"));
		// A successful save reaches both places, the server's customer and the local lock row.
		assertEquals(pattern, serverCustomer().getString("gesture"));
		assertEquals("1", lockState());
		// In these dialogs the negative button carries the continue action. Here it leads on to
		// the account page, loaded in NewBBarActivity from BUSINESS_01_URL.
		press(done, DialogInterface.BUTTON_NEGATIVE);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertEquals(UrlConfig.getBankUrl("BUSINESS_01_URL"), current(main).getIntent().getStringExtra("url"));
	}

	@Test
	public void afterAPasswordLoginTheAppOffersAGestureAndStoresItWhenDrawnTwice() throws Exception {
		// With no gesture stored, the account button leads to the password login, and a successful
		// login then offers to set a gesture.
		NewMainActivity main = App.startMain();
		LoginMBankActivityNew login = (LoginMBankActivityNew) openAccounts(main);
		submit(login, PHONE, PASSWORD);
		AlertDialog offer = dialogAfter(null);
		assertEquals("是否设置手势密码？", message(offer));
		// The offer is accepted with the negative button, which opens the set-up screen.
		press(offer, DialogInterface.BUTTON_NEGATIVE);
		App.idleUntil(() -> current(main) instanceof NewLockResetActivity);
		NewLockResetActivity reset = (NewLockResetActivity) current(main);

		// Three points are too few. A toast rejects the draw and version stays empty, so it does
		// not count as a first draw.
		draw(reset, "123");
		assertEquals("至少连接4个点，请重新绘制", ShadowToast.getTextOfLatestToast());
		assertEquals("", reset.version);
		// Four points are enough, and the screen asks for the same pattern again.
		draw(reset, "1235");
		assertEquals("再次绘制密码", reset.infoView.getText().toString());
		// A differing second draw is rejected and the server still has no gesture. The two draws
		// in setGesture that follow then succeed, so the screen starts over with a new first draw.
		draw(reset, "1236");
		assertEquals("两次密码不一致，请重新绘制", reset.infoView.getText().toString());
		assertEquals("", serverCustomer().getString("gesture"));

		setGesture(main, reset, PATTERN);
	}

	@Test
	public void aGestureTheServerRefusesShowsItsMessageAndReturnsTheTabsToTheirRoots() throws Exception {
		NewMainActivity main = App.startMain();
		LoginMBankActivityNew login = (LoginMBankActivityNew) openAccounts(main);
		submit(login, PHONE, PASSWORD);
		press(dialogAfter(null), DialogInterface.BUTTON_NEGATIVE);
		App.idleUntil(() -> current(main) instanceof NewLockResetActivity);
		NewLockResetActivity reset = (NewLockResetActivity) current(main);
		// Meanwhile the bank's session has ended.
		((AbstractHttpClient) reset.app.getHttpClient()).getCookieStore().clear();

		draw(reset, PATTERN);
		draw(reset, PATTERN);
		AlertDialog refused = dialogAfter(null);
		assertEquals("登录超时，请重新登录", message(refused));
		// A refused save stores nothing: there is no local row and the server gesture stays empty.
		assertNull(lockState());
		assertEquals("", serverCustomer().getString("gesture"));
		press(refused, DialogInterface.BUTTON_NEGATIVE);
		// Confirming the refusal logs the customer out and unwinds the second tab's stack to its
		// one root screen.
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertEquals(1, TwoGroupActivity.instance.getActivityStack().size());
		assertTrue(current(main) instanceof JinRongActivity);
	}

	@Test
	public void aGestureLoginShowsTheTriesLeftAndWithTheRightPatternOpensTheTarget() throws Exception {
		NewMainActivity main = startWithGesture();
		LockActivity lock = (LockActivity) openAccounts(main);
		// The lock screen shows the stored phone in masked form.
		assertEquals("138****1234", lock.mobilePhoneText.getText().toString());

		draw(lock, "1236");
		// The error text is set later than the draw returns, hence the wait on it. One miss leaves
		// four tries and does not log in.
		App.idleUntil(() -> lock.errorMsgText.getText().length() > 0);
		assertEquals("密码输入错误，还可以输入4次", lock.errorMsgText.getText().toString());
		assertFalse(UserSession.getInstance().isLoggedIn());

		// The right pattern logs in as PHONE and opens the same account page that a password login
		// reaches.
		draw(lock, PATTERN);
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(UserSession.getInstance().isLoggedIn());
		assertEquals(PHONE, UserSession.getInstance().getLoginId());
		assertEquals(UrlConfig.getBankUrl("BUSINESS_01_URL"), current(main).getIntent().getStringExtra("url"));
		// The web pages send this cookie as the bank session.
		assertEquals("JSESSIONID", AppConfig.sessionCookie.getName());
	}

	@Test
	public void tooManyWrongPatternsLockTheGestureUntilItIsSetAgainAfterAPasswordLogin() throws Exception {
		NewMainActivity main = startWithGesture();
		LockActivity lock = (LockActivity) openAccounts(main);
		// Four misses count the tries left down from 4 to 1. Each message differs, so the wait
		// matches the exact text for that count.
		for (int left = 4; left > 0; left--) {
			draw(lock, "1478");
			String shown = "密码输入错误，还可以输入" + left + "次";
			App.idleUntil(() -> shown.equals(lock.errorMsgText.getText().toString()));
		}
		// The fifth miss, with no tries left, locks the gesture and shows a dialog instead of a
		// count.
		draw(lock, "1478");
		AlertDialog locked = dialogAfter(null);
		assertEquals("手势密码错误次数过多，已被锁定，请使用登录密码登录", message(locked));
		press(locked, DialogInterface.BUTTON_NEGATIVE);
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		// The lock-out sets the local row to "2", and the login form comes prefilled with the
		// masked phone.
		assertEquals("2", lockState());

		LoginMBankActivityNew login = (LoginMBankActivityNew) current(main);
		assertEquals("138****1234", ((EditText) login.findViewById(R.id.pwd_username_tv)).getText().toString());
		submit(login, null, PASSWORD);
		// After this login the set-up screen opens directly, without the offer dialog seen after a
		// normal login.
		App.idleUntil(() -> current(main) instanceof NewLockResetActivity);
		NewLockResetActivity reset = (NewLockResetActivity) current(main);
		// The back button is hidden and Back is ignored, so the customer cannot leave without
		// setting a new gesture.
		assertEquals(View.INVISIBLE, reset.findViewById(R.id.btnTopLeft).getVisibility());
		reset.onBackPressed();
		App.idleUntil(() -> true);
		assertTrue(current(main) == reset);

		// A seven-point pattern is accepted as well, and saving it clears the server's
		// gestureLocked flag.
		setGesture(main, reset, "7415963");
		assertFalse(serverCustomer().getBoolean("gestureLocked"));
	}

	@Test
	public void otherPhoneAndForgottenPatternGoToThePasswordLogin() throws Exception {
		NewMainActivity main = startWithGesture();
		LockActivity lock = (LockActivity) openAccounts(main);
		// Switching to another phone opens an empty login form and keeps the local row at "1".
		lock.findViewById(R.id.txtOtherPhone).performClick();
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		assertEquals("", ((EditText) current(main).findViewById(R.id.pwd_username_tv)).getText().toString());
		assertEquals("1", lockState());
		current(main).onBackPressed();
		App.idleUntil(() -> current(main) instanceof JinRongActivity);

		// The login button of the "mine" tab.
		((MyLoveActivity) tab(main, R.id.rdoMainOne)).titleBar.rightButton.performClick();
		App.idleUntil(() -> current(main) instanceof LockActivity);
		// Forgetting the pattern asks first. Accepting with the negative button sets the local row
		// to "2", as a lock-out does, and prefills the masked phone.
		current(main).findViewById(R.id.txtForgetPwd).performClick();
		AlertDialog ask = dialogAfter(null);
		assertEquals("忘记手势密码需使用登录密码重新登录，并重新设置手势密码", message(ask));
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		assertEquals("2", lockState());
		assertEquals("138****1234", ((EditText) current(main).findViewById(R.id.pwd_username_tv)).getText().toString());
	}

	@Test
	public void thePinPadReturnsSixDigitsEncryptedOrCancel() throws Exception {
		Intent card = new Intent().putExtra("pbocPAN", "6222000011112222");
		// The pad is built directly rather than through the card screen, and the card number from
		// pbocPAN appears in its header.
		LockDialogActivity pad = Robolectric.buildActivity(LockDialogActivity.class, card).setup().get();
		// the card screen waits for its result
		shadowOf(pad).setCallingActivity(new ComponentName(pad, IcNfcActivity.class));
		assertEquals("金融IC卡卡号：6222000011112222", ((TextView) pad.findViewById(R.id.icCard_num)).getText().toString());
		KeyboardView keyboard = (KeyboardView) pad.findViewById(R.id.keyboard_view);
		// getOnKeyboardActionListener is protected in KeyboardView, so reflection fetches the
		// listener the pad installed. Keys can then be sent without touch events.
		KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard,
				"getOnKeyboardActionListener");
		for (char digit : "123456".toCharArray()) {
			assertFalse(pad.isFinishing());
			// The primary code is the character's code, for example 49 for '1'. The pad stays open
			// through five digits and finishes on its own after the sixth.
			keys.onKey(digit, null);
		}
		assertTrue(pad.isFinishing());
		// Result code 258 comes back for both outcomes; only the extras tell them apart.
		assertEquals(258, shadowOf(pad).getResultCode());
		String encrypted = shadowOf(pad).getResultIntent().getStringExtra("psw");
		// The PIN goes out as its length and digits, RSA-encrypted with the bank's key.
		assertEquals("06123456", App.server().login.rsaText(encrypted).trim());

		LockDialogActivity cancelled = Robolectric.buildActivity(LockDialogActivity.class, card).setup().get();
		// lock_btn_positive cancels: the pad finishes with "cancle" set to "cancel" and no
		// encrypted PIN.
		cancelled.findViewById(R.id.lock_btn_positive).performClick();
		assertTrue(cancelled.isFinishing());
		assertEquals(258, shadowOf(cancelled).getResultCode());
		assertEquals("cancel", shadowOf(cancelled).getResultIntent().getStringExtra("cancle"));
		assertNull(shadowOf(cancelled).getResultIntent().getStringExtra("psw"));
	}
}
