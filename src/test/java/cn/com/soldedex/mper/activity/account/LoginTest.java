/*
 * Exercises password login, its input checks, the captcha that follows a wrong password, and
 * logout, by clicking through the main tab screen under Robolectric against the server data held
 * by App.server(). Static helpers find the screen on top of a tab, switch tabs, wait for and
 * answer alert dialogs, and type on the app's own keyboard; the other test classes call them too.
 * The tests change shared static state: the server's customer record and captcha rule, UserSession
 * and AppConfig. Each test therefore ends with restore, which puts these back from a snapshot
 * taken when the test instance was built.
 */
package cn.com.soldedex.mper.activity.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.inputmethodservice.KeyboardView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Iterator;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.StackActivityGroup;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;
import standin.LoginService;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	/**
	 * The credentials every login here uses; the assertions expect the server data to accept them,
	 * and PHONE is also the key checked in the saved preferences.
	 */
	public static final String PHONE = "13800001234";
	public static final String PASSWORD = "abc123";

	/**
	 * JUnit builds a new instance for each test, so this snapshot of the server's customer record
	 * is taken before every test and handed to restore afterwards.
	 */
	private final String customer = App.server().data.getJSONObject("customer").toString();

	public LoginTest() throws Exception {
	}

	/** Puts back the customer, the captcha rule and the app's login state that a test changed. */
	@After
	public void restore() throws Exception {
		// Delegates to the static form so that other test classes can restore from a snapshot of
		// their own.
		restore(customer);
	}

	public static void restore(String customer) throws Exception {
		// Writes each saved key back onto the live record object instead of replacing it, so code
		// that holds that object sees the old values; a key added during the test that is not in
		// the snapshot stays.
		JSONObject saved = new JSONObject(customer);
		JSONObject live = App.server().data.getJSONObject("customer");
		for (Iterator<String> keys = saved.keys(); keys.hasNext();) {
			String key = keys.next();
			live.put(key, saved.get(key));
		}
		// Then clears the captcha demand, logs out, and drops the image-code flag and the session
		// cookie, so the next test starts logged out with no captcha.
		App.server().login.captchaRequired = false;
		UserSession.getInstance().logout();
		AppConfig.needImageCode = false;
		AppConfig.sessionCookie = null;
	}

	/** The screen on top of the current tab's stack. */
	public static Activity current(NewMainActivity main) {
		// The current tab's activity is a StackActivityGroup; the id of its stack's top entry
		// names the child activity in the group's LocalActivityManager, and an empty stack gives
		// null instead of a peek on nothing.
		StackActivityGroup group = (StackActivityGroup) main.getCurrentActivity();
		return group.getActivityStack().isEmpty() ? null
				: group.getLocalActivityManager().getActivity(group.getActivityStack().peek().getId());
	}

	/**
	 * Checks the given radio button of the main tab bar and returns the screen on top of the newly
	 * selected tab.
	 */
	public static Activity tab(NewMainActivity main, int radio) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(radio);
		// Runs App.idleUntil with a condition that already holds, before the top screen is read.
		App.idleUntil(() -> true);
		return current(main);
	}

	/** The next alert shown after the given dialog (null: any). */
	public static AlertDialog dialogAfter(Dialog before) {
		// With null, any showing alert qualifies; otherwise a dialog that was already answered is
		// not returned again, even while it is still the latest one.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	public static String message(AlertDialog dialog) {
		// Reads the body text through android.R.id.message, the platform view that AlertDialog
		// uses for its message.
		return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
	}

	public static void press(AlertDialog dialog, int button) {
		// Clicks one of the DialogInterface BUTTON_ constants, then idles so that whatever the
		// click starts has happened before the caller looks.
		dialog.getButton(button).performClick();
		App.idleUntil(() -> true);
	}

	/** Touches the field, which opens the app's secure keyboard, and types on its keys. */
	public static void type(EditText field, String text) {
		long time = SystemClock.uptimeMillis();
		// A touch-down at (1,1) on the field is what brings up the app's keyboard for it.
		field.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 1, 1, 0));
		Activity screen = (Activity) field.getContext();
		// The keyboard view is looked up two windows up: the screen sits in a tab group, which
		// sits in the main activity.
		KeyboardView keyboard = (KeyboardView) screen.getParent().getParent().findViewById(R.id.keyboard_view);
		// getOnKeyboardActionListener is protected in KeyboardView, so it is called through
		// reflection; each character is then sent as its own key code, and "abc123" becomes six
		// onKey calls.
		KeyboardView.OnKeyboardActionListener keys = ReflectionHelpers.callInstanceMethod(keyboard,
				"getOnKeyboardActionListener");
		for (char c : text.toCharArray()) {
			keys.onKey(c, null);
		}
	}

	/** Fills the login form and presses the login button. */
	public static void submit(LoginMBankActivityNew login, String phone, String password) {
		// A null phone leaves the user name field as it is, for a retry after a failed login. Each
		// filled field is emptied first because type only appends.
		if (phone != null) {
			login.usernameInput.setText("");
			type(login.usernameInput, phone);
		}
		login.passwordInput.setText("");
		type(login.passwordInput, password);
		login.findViewById(R.id.login_btn_submit).performClick();
	}

	/** Opens the login screen with the given button of a tab and logs in there. */
	public static LoginMBankActivityNew logIn(NewMainActivity main, View button) {
		// Returns the login screen so that callers can check the intent that opened it.
		button.performClick();
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		LoginMBankActivityNew login = (LoginMBankActivityNew) current(main);
		submit(login, PHONE, PASSWORD);
		return login;
	}

	/** Answers the gesture set-up prompt with "cancel" and its tip with OK. */
	public static void declineGesture(AlertDialog prompt) {
		// Both dialog texts are checked against string resources, so an unexpected dialog fails
		// here and is not answered blindly; the tip is found with dialogAfter(prompt), so the
		// prompt is not mistaken for it.
		assertEquals(prompt.getContext().getString(R.string.setlockpsw), message(prompt));
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		AlertDialog tip = dialogAfter(prompt);
		assertEquals(prompt.getContext().getString(R.string.gusture_set_path_msg), message(tip));
		press(tip, DialogInterface.BUTTON_NEGATIVE);
	}

	@Test
	public void aMenuItemThatNeedsLoginOpensAfterAPasswordLogin() throws Exception {
		// A tab-two menu item that needs login goes to the login screen, whose captcha row is
		// still hidden because no attempt has failed. After login and the declined gesture, the
		// requested page opens with that item's URL.
		NewMainActivity main = App.startMain();
		tab(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		LoginMBankActivityNew login = (LoginMBankActivityNew) current(main);
		assertEquals(View.GONE, login.imageCodeLayout.getVisibility());
		submit(login, PHONE, PASSWORD);

		declineGesture(dialogAfter(null));
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(UserSession.getInstance().isLoggedIn());
		assertEquals("张三", UserSession.getInstance().getCifName());
		assertEquals(UrlConfig.getBankUrl("BUSINESS_01_URL"), current(main).getIntent().getStringExtra("url"));
		assertEquals("JSESSIONID", AppConfig.sessionCookie.getName());
		// Login stores the phone in preferences, and the declined gesture stores false under the
		// phone in locklist; the default of true makes a missing entry fail.
		assertEquals(PHONE, login.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).getString("USER_MOBILEPHOEN", ""));
		assertFalse(login.getSharedPreferences("locklist", 0).getBoolean(PHONE, true));
		assertEquals("退出", JinRongActivity.titleBar.rightButton.getText().toString());
	}

	@Test
	public void aBadPhoneOrShortPasswordIsRefusedBeforeAnyRequest() throws Exception {
		NewMainActivity main = App.startMain();
		MyLoveActivity root = (MyLoveActivity) current(main);
		root.titleBar.rightButton.performClick();
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		LoginMBankActivityNew login = (LoginMBankActivityNew) current(main);

		// Ten digits instead of eleven are refused by the form itself.
		submit(login, "1380000123", PASSWORD);
		AlertDialog refused = dialogAfter(null);
		assertEquals("请输入11位手机号码", message(refused));
		press(refused, DialogInterface.BUTTON_NEGATIVE);

		// A five-character password is refused next; the null httpClient shows that neither
		// attempt sent a request.
		submit(login, PHONE, "abc12");
		assertEquals("密码不能少于6位", message(dialogAfter(refused)));
		assertNull(login.httpClient);
		assertFalse(UserSession.getInstance().isLoggedIn());
	}

	@Test
	public void aWrongPasswordShowsTheServerMessageAndThenTheCaptchaIsAsked() throws Exception {
		NewMainActivity main = App.startMain();
		MyLoveActivity root = (MyLoveActivity) current(main);
		root.titleBar.rightButton.performClick();
		App.idleUntil(() -> current(main) instanceof LoginMBankActivityNew);
		LoginMBankActivityNew login = (LoginMBankActivityNew) current(main);

		// A password one character off the accepted one.
		submit(login, PHONE, "abc124");
		AlertDialog wrong = dialogAfter(null);
		assertEquals("登录密码错误，您还可以尝试4次", message(wrong));
		// The captcha row shows once its image has loaded, and the wrong password has been cleared
		// from its field.
		App.idleUntil(() -> login.captchaView.getDrawable() != null);
		assertEquals(View.VISIBLE, login.imageCodeLayout.getVisibility());
		assertEquals("", login.passwordInput.getText().toString());
		press(wrong, DialogInterface.BUTTON_NEGATIVE);

		// null keeps the phone already typed; with the captcha row shown, an empty code is refused
		// first.
		submit(login, null, PASSWORD);
		AlertDialog noCode = dialogAfter(wrong);
		assertEquals("请输入验证码", message(noCode));
		press(noCode, DialogInterface.BUTTON_NEGATIVE);

		LoginService server = App.server().login;
		String shown = server.captcha;
		// Types a code that surely differs from the server's current one: 4321 if that is 1234,
		// otherwise 1234.
		type(login.captchaInput, shown.equals("1234") ? "4321" : "1234");
		submit(login, null, PASSWORD);
		AlertDialog badCode = dialogAfter(noCode);
		assertEquals("请输入正确的验证码", message(badCode));
		press(badCode, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(UserSession.getInstance().isLoggedIn());

		// After a wrong code the test waits for a new server captcha and an emptied code field
		// before typing, or the stale code would be sent.
		App.idleUntil(() -> !shown.equals(server.captcha) && "".equals(login.captchaInput.getText().toString()));
		type(login.captchaInput, server.captcha);
		submit(login, null, PASSWORD);
		declineGesture(dialogAfter(badCode));
		assertTrue(UserSession.getInstance().isLoggedIn());
		// Success also clears the app's image-code flag.
		assertFalse(AppConfig.needImageCode);
	}

	@Test
	public void loggingOutEndsTheSessionAndReturnsTheTabsToTheirLoginRoots() throws Exception {
		NewMainActivity main = App.startMain();
		tab(main, R.id.rdoMainTwo);
		MyLoveActivity root = (MyLoveActivity) tab(main, R.id.rdoMainOne);
		logIn(main, root.titleBar.rightButton);
		declineGesture(dialogAfter(null));
		// Waits until the login screen has left tab one's stack and only its root remains.
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		assertEquals("退出", root.titleBar.rightButton.getText().toString());
		assertEquals("退出", JinRongActivity.titleBar.rightButton.getText().toString());

		// A page opened in another tab, then the logout button of the "more" tab.
		tab(main, R.id.rdoMainTwo).findViewById(R.id.sys_financial_btn_01).performClick();
		App.idleUntil(() -> current(main) instanceof NewBBarActivity);
		assertTrue(tab(main, R.id.rdoMainFour) instanceof GengDuoActivity);
		GengDuoActivity.titleBar.rightButton.performClick();
		AlertDialog confirm = dialogAfter(null);
		assertEquals("确定要退出登录吗？", message(confirm));
		press(confirm, DialogInterface.BUTTON_POSITIVE);
		// Logout from the "more" tab clears the session and the login id, and pops tab two back to
		// its finance root, whose button reads 登录 again.
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertNull(UserSession.getInstance().getLoginId());
		assertEquals(1, TwoGroupActivity.instance.getActivityStack().size());
		assertTrue(tab(main, R.id.rdoMainTwo) instanceof JinRongActivity);
		assertEquals("登录", JinRongActivity.titleBar.rightButton.getText().toString());

		// Logged in again, the "mine" tab's own button logs out.
		MyLoveActivity newRoot = (MyLoveActivity) tab(main, R.id.rdoMainOne);
		logIn(main, newRoot.titleBar.rightButton);
		// Waits for the session and for tab one's stack to shrink back to its root before pressing
		// logout.
		App.idleUntil(() -> UserSession.getInstance().isLoggedIn());
		App.idleUntil(() -> OneGroupActivity.instance.getActivityStack().size() == 1);
		newRoot.titleBar.rightButton.performClick();
		press(dialogAfter(confirm), DialogInterface.BUTTON_POSITIVE);
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertEquals("登录", newRoot.titleBar.rightButton.getText().toString());
	}
}
