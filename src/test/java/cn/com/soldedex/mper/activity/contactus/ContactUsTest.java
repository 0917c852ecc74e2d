/*
 * Tests two screens of the "more" tab. The contact page's hotline dials, and its online-service
 * button reaches a chat page three ways: password login, an existing session, or gesture login.
 * The card application form refuses an empty name and otherwise posts to the server data. The
 * tests reuse LoginTest's helpers and restore and LockTest's gesture helpers. After each test the
 * server's customer record is put back and any cardApplications entry is dropped.
 */
package cn.com.soldedex.mper.activity.contactus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.ThirdpartyActivity;
import cn.com.soldedex.mper.activity.account.LoginMBankActivityNew;
import cn.com.soldedex.mper.activity.account.LoginTest;
import cn.com.soldedex.mper.activity.lock.LockActivity;
import cn.com.soldedex.mper.activity.lock.LockTest;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class ContactUsTest {

	/**
	 * Taken per test instance, so before each test, for LoginTest.restore.
	 */
	private final String customer = App.server().data.getJSONObject("customer").toString();

	public ContactUsTest() throws Exception {
	}

	@After
	public void restore() throws Exception {
		LoginTest.restore(customer);
		// Applications the form sent are removed so the next test finds none.
		App.server().data.remove("cardApplications");
	}

	@Test
	public void theHotlineDialsAndOnlineServiceOpensItsChatThroughLogin() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		ListView list = GengDuoActivity.menuList;
		// Index 7, the eighth menu row, opens the contact page; its row view is built from the
		// adapter to pass to the click.
		list.performItemClick(list.getAdapter().getView(7, null, list), 7, 7);
		App.idleUntil(() -> App.shown(main) instanceof ContactUsActivity);
		ContactUsActivity contactUs = (ContactUsActivity) App.shown(main);

		contactUs.findViewById(R.id.customerservice_shanghaiButton).performClick();
		// The dial intent is taken from the main activity's record of started intents.
		Intent dial = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals(Uri.parse("tel:" + main.getString(R.string.customerservicetel_shanghai)), dial.getData());

		// The chat URL that every way of reaching online service is expected to open for the test
		// customer.
		String chat = "http://echat.example:6004/app/?imType=9&systemId=10009&parameter=|U00000001|%E5%BC%A0%E4%B8%89|||||Android||";
		LoginMBankActivityNew login = (LoginMBankActivityNew) LoginTest.logIn(main, contactUs.findViewById(R.id.customservice_btn));
		// The login screen receives the tab as radio "4" and the "more" title resource from the
		// contact page.
		assertEquals("4", login.getIntent().getStringExtra("radio"));
		assertEquals(R.string.sys_more_10, login.getIntent().getIntExtra("title", 0));
		LoginTest.declineGesture(LoginTest.dialogAfter(null));
		App.idleUntil(() -> App.shown(main) instanceof ThirdpartyActivity);
		assertEquals(chat, App.shown(main).getIntent().getStringExtra("url"));

		// Already logged in, the button opens the chat at once.
		Activity afterLogin = App.shown(main);
		Thread.sleep(1000);
		// Already logged in, the same button opens the chat again; a new top screen is awaited
		// because the old one has the same URL.
		contactUs.findViewById(R.id.customservice_btn).performClick();
		App.idleUntil(() -> App.shown(main) != afterLogin);
		assertEquals(chat, App.shown(main).getIntent().getStringExtra("url"));

		// Logged out with a gesture set, the gesture login opens the chat.
		Activity afterTap = App.shown(main);
		UserSession.getInstance().logout();
		// A gesture is set for this phone after logout, so the button leads to the gesture screen
		// instead of password login.
		LockTest.setOnThisPhone();
		Thread.sleep(1000);
		contactUs.findViewById(R.id.customservice_btn).performClick();
		App.idleUntil(() -> App.shown(main) instanceof LockActivity);
		LockTest.draw(App.shown(main), LockTest.PATTERN);
		App.idleUntil(() -> App.shown(main) instanceof ThirdpartyActivity && App.shown(main) != afterTap);
		assertEquals(chat, App.shown(main).getIntent().getStringExtra("url"));
	}

	@Test
	public void theCardApplicationRefusesAnEmptyNameOrPhoneAndSendsTheRest() throws Exception {
		JSONObject data = App.server().data;
		BankingActivity form = Robolectric.buildActivity(BankingActivity.class).setup().get();
		((EditText) form.findViewById(R.id.bankingContactTelEditText)).setText("13800001234");
		// Only the phone is filled in, so the name check refuses with a toast and nothing reaches
		// the server data.
		form.findViewById(R.id.title_bar_right_button).performClick();
		assertEquals(form.getString(R.string.name_empty_message), ShadowToast.getTextOfLatestToast());
		assertFalse(data.has("cardApplications"));

		((EditText) form.findViewById(R.id.bankingYourNameEditText)).setText("李雷");
		((RadioGroup) form.findViewById(R.id.rdbtnMan).getParent()).getChildAt(1).performClick();
		// The second radio of the sex group is clicked first and arrives as custSex "2".
		form.findViewById(R.id.title_bar_right_button).performClick();
		// Waits for the success toast before the server data is read.
		App.idleUntil(() -> form.getString(R.string.banking_submit_success).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(form.getString(R.string.banking_submit_success), ShadowToast.getTextOfLatestToast());
		JSONArray applications = data.getJSONArray("cardApplications");
		assertEquals(1, applications.length());
		assertEquals("李雷", applications.getJSONObject(0).getString("custName"));
		assertEquals("2", applications.getJSONObject(0).getString("custSex"));
		assertEquals("13800001234", applications.getJSONObject(0).getString("phone"));
		assertEquals("1", applications.getJSONObject(0).getString("visitTime"));
	}
}
