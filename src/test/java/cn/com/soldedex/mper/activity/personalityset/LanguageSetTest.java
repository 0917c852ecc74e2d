/*
 * Tests the language and skin settings screen, which is reached through row 5 of GengDuoActivity's
 * menu in the fourth main tab. Choosing traditional Chinese should switch the locale and save
 * "zh_TW" under LOGIN_INFOS. It should also relabel the title bars of other tabs and report "TW"
 * to the server for 127.0.0.1. Back should then pop the screen off the fourth group's stack. A
 * chosen background should reach the main content view, last through a new start, and be
 * changeable from SkinInfoListActivity as well.
 */
package cn.com.soldedex.mper.activity.personalityset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.Locale;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.MyLoveActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.SkinInfoListActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.host.App;

@RunWith(RobolectricTestRunner.class)
public class LanguageSetTest {

	/**
	 * AppConfig.countryCode is static, and the server data lives as long as the sandbox's server,
	 * so both are reset to keep later tests on "CN" with no language record.
	 */
	@After
	public void restore() throws Exception {
		AppConfig.countryCode = "CN";
		App.server().data.remove("languages");
	}

	/** The More tab's "personal settings" row: the language and skin screen, in the tab's stack. */
	private static LanguageSetActivity openSettings(NewMainActivity main) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		// One looper step lets the fourth tab build its nested screen before the static
		// GengDuoActivity.menuList is read.
		App.idleUntil(() -> true);
		ListView list = GengDuoActivity.menuList;
		// getView(5, null, list) builds a new row view for position 5 to pass as the clicked view,
		// and the listener gets 5 as both position and id.
		list.performItemClick(list.getAdapter().getView(5, null, list), 5, 5);
		App.idleUntil(() -> App.shown(main) instanceof LanguageSetActivity);
		return (LanguageSetActivity) App.shown(main);
	}

	/**
	 * Returns the resource id Robolectric recorded for the drawable the background was created
	 * from, so it can be compared with R.drawable ids.
	 */
	private static int backgroundOf(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void traditionalChineseIsSavedSentAndRelabelsTheTitleBars() throws Exception {
		NewMainActivity main = App.startMain();
		JSONObject data = App.server().data;
		LanguageSetActivity settings = openSettings(main);

		settings.findViewById(R.id.settraditionalchinese).performClick();
		assertEquals(Locale.TRADITIONAL_CHINESE, settings.getResources().getConfiguration().locale);
		assertEquals("zh_TW", settings.getSharedPreferences("LOGIN_INFOS", 0).getString("language", ""));
		assertEquals("語言設置", ((TextView) settings.findViewById(R.id.TRAN_JIOYRQ)).getText().toString());
		assertEquals("登錄", GengDuoActivity.titleBar.rightButton.getText().toString());
		assertEquals("登錄", MyLoveActivity.instance.titleBar.rightButton.getText().toString());
		// The server keeps languages as an object from client address to code, and this waits up
		// to ten seconds for "TW" under 127.0.0.1.
		assertTrue(App.idleUntil(() -> data.has("languages")
				&& "TW".equals(data.optJSONObject("languages").optString("127.0.0.1"))));
		assertEquals("TW", AppConfig.countryCode);

		settings.findViewById(R.id.btnTopLeft).performClick();
		// After the back button, only the tab's root screen should be left on the fourth group's
		// stack.
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 1);
		assertEquals(1, FourGroupActivity.instance.getActivityStack().size());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void theChosenBackgroundIsAppliedAndKeptForTheNextStart() throws Exception {
		NewMainActivity main = App.startMain();
		// pifu03 on the settings screen sets bg1, and the next startMain must still show bg1.
		openSettings(main).findViewById(R.id.pifu03).performClick();
		assertEquals(R.drawable.bg1, backgroundOf(NewMainActivity.contentView));

		App.startMain();
		assertEquals(R.drawable.bg1, backgroundOf(NewMainActivity.contentView));

		SkinInfoListActivity skins = Robolectric.buildActivity(SkinInfoListActivity.class).setup().get();
		// The same pifu03 id on SkinInfoListActivity gives bg2, so the two screens map that button
		// to different drawables.
		skins.findViewById(R.id.pifu03).performClick();
		assertEquals(R.drawable.bg2, backgroundOf(NewMainActivity.contentView));
	}
}
