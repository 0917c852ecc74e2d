/*
 * Covers rows of the More tab and the server settings screens. The tests check for an update, both
 * when the app is current and when a forced upgrade is downloaded and installed. They also open
 * the self-registration pages and save server addresses along with their history list. AppConfig's
 * server fields are static and rewritten by the settings test, so they are copied when each test
 * instance is built and written back in restore, together with the version data and the session.
 * tap selects the More tab and taps a row, and nextAlert waits for a dialog newer than the given
 * one.
 */
package cn.com.soldedex.mper.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.host.Host;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	/**
	 * Copied per test instance, in the order restore writes them back.
	 */
	private final String[] server = { AppConfig.protocol, AppConfig.serverIp, AppConfig.serverPort,
			AppConfig.projectPath, AppConfig.mainBaseUrl, AppConfig.bankBaseUrl };

	@After
	public void restore() throws Exception {
		// The version data goes back to 1.0 for both values, so later tests find the app current.
		App.server().data.getJSONObject("version").put("latest", "1.0").put("minimum", "1.0");
		UserSession.getInstance().logout();
		AppConfig.protocol = server[0];
		AppConfig.serverIp = server[1];
		AppConfig.serverPort = server[2];
		AppConfig.projectPath = server[3];
		AppConfig.mainBaseUrl = server[4];
		AppConfig.bankBaseUrl = server[5];
	}

	/** Taps a row of the More tab, as the user does; taps less than a second apart count as one. */
	private static void tap(NewMainActivity main, int position) throws InterruptedException {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		Thread.sleep(1000);
		ListView list = GengDuoActivity.menuList;
		// Uses the adapter's row view and the position as the id, as a real tap on the row would.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static AlertDialog nextAlert(AlertDialog before) {
		// Compares identity with the dialog seen before, which may be null when none was shown
		// yet.
		App.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void checkUpdateSaysLatestOrDownloadsAndInstallsTheForcedUpgrade() throws Exception {
		NewMainActivity main = App.startMain();
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		// Row 8 is the update check; with the server at 1.0 the app is reported current.
		tap(main, 8);
		AlertDialog latest = nextAlert(before);
		assertEquals("当前客户端已是最新版本", ((TextView) latest.findViewById(android.R.id.message)).getText().toString());
		latest.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

		// A latest version of 1.2 with a minimum of 1.1 lies above the installed 1.0, and the
		// dialog then offers no cancel button.
		App.server().data.getJSONObject("version").put("latest", "1.2").put("minimum", "1.1");
		PackageManager pm = main.getPackageManager();
		// The installed package and the downloaded archive get matching signatures, and the
		// archive info is registered for the path the download is written to.
		shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[] { new Signature(new byte[] { 7 }) };
		PackageInfo archive = new PackageInfo();
		archive.packageName = main.getPackageName();
		archive.signatures = new Signature[] { new Signature(new byte[] { 7 }) };
		File apk = new File(Environment.getExternalStorageDirectory(), "mper-upgrade.apk");
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		tap(main, 8);
		AlertDialog forced = nextAlert(latest);
		// The dialog uses its own message view, so the standard message view is absent.
		assertEquals("发现新版本 1.2，是否立即升级？", ((TextView) forced.findViewById(R.id.tv_message_builder)).getText().toString());
		assertNull(forced.findViewById(android.R.id.message));
		assertFalse(forced.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

		// Confirming downloads the package, starts the installer and ends the app, all inside
		// exitStatusOf.
		int exitStatus = App.exitStatusOf(() -> forced.getButton(DialogInterface.BUTTON_POSITIVE).performClick());
		Intent install = shadowOf((Activity) main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		// The downloaded file must match the server's package byte for byte.
		assertArrayEquals(Files.readAllBytes(App.server().apkFile.toPath()), Files.readAllBytes(apk.toPath()));
		assertEquals(0, exitStatus);
	}

	@Test
	public void selfRegistrationOpensTheOpenAndClosePagesWithVersionAndPhone() throws Exception {
		NewMainActivity main = App.startMain();
		// The stored phone number replaces @phoneNo in the registration addresses.
		main.getSharedPreferences("USER_MOBILEPHOEN_SETTING", 0).edit().putString("USER_MOBILEPHOEN", "13800001234").commit();
		tap(main, 1);
		App.idleUntil(() -> App.shown(main) instanceof SelfRegistration);
		Activity registration = App.shown(main);

		registration.findViewById(R.id.sf_open).performClick();
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		// Both placeholders are filled: @phoneNo from the preference and @version from the
		// installed version.
		assertEquals(UrlConfig.getBankUrl("SF_OPEN").replace("@phoneNo", "13800001234").replace("@version", "1.0"),
				App.shown(main).getIntent().getStringExtra("url"));

		App.shown(main).finish();
		// Closing the page leaves the tab's root with the registration screen above it.
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 2);
		// The close page is opened while logged in, a second after the previous tap.
		UserSession.getInstance().setLoggedIn(true);
		Thread.sleep(1000);
		registration.findViewById(R.id.sf_close).performClick();
		App.idleUntil(() -> App.shown(main) instanceof NewBBarActivity);
		assertEquals(UrlConfig.getBankUrl("SF_CLOSE").replace("@phoneNo", "13800001234").replace("@version", "1.0"),
				App.shown(main).getIntent().getStringExtra("url"));
	}

	private static SettingActivity saveServer(Intent intent, String port, boolean ssl) {
		// A null intent builds the screen without a preselected entry; saving writes the entered
		// address into AppConfig.
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
		((EditText) settings.findViewById(R.id.txtIP)).setText("127.0.0.1");
		((EditText) settings.findViewById(R.id.txtPort)).setText(port);
		((EditText) settings.findViewById(R.id.txtServerName)).setText("mbs");
		((CheckBox) settings.findViewById(R.id.chkSSL)).setChecked(ssl);
		settings.findViewById(R.id.btnSave).performClick();
		return settings;
	}

	@Test
	public void serverSettingsAreUsedAndKeptInTheHistory() throws Exception {
		Host.prepare();
		saveServer(null, "18112", false);
		// The saved host, port and path without SSL are used at once for bank page addresses.
		assertEquals("http://127.0.0.1:18112/mbs/public/forward/PP00010.do", UrlConfig.getBankUrl("SF_OPEN").split("\\?")[0]);
		saveServer(null, "18443", true);
		// With SSL ticked, the request addresses switch to https on the new port.
		assertEquals("https://127.0.0.1:18443/mbs/mobile.shtml", UrlConfig.getUrl("VersionCheck").split("\\?")[0]);

		SettingHisListActivity history = Robolectric.buildActivity(SettingHisListActivity.class).setup().get();
		// Each save adds one entry to the history, so the list holds two entries.
		assertEquals(2, history.getListAdapter().getCount());
		assertEquals("https://127.0.0.1:18112/mbs", history.getListAdapter().getItem(0));
		// Choosing an entry finishes the history screen and starts the settings screen with that
		// entry, whose port then fills the field.
		history.getListView().performItemClick(null, 0, 0);
		Intent chosen = shadowOf(history).getNextStartedActivity();
		assertTrue(history.isFinishing());
		SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, chosen).setup().get();
		assertEquals("18112", ((EditText) settings.findViewById(R.id.txtPort)).getText().toString());
		// The history is kept in shared preferences as one string with entries separated by ';'.
		assertEquals(2, RuntimeEnvironment.getApplication().getSharedPreferences(AppConfig.sharedPrefsName, 0)
				.getString("SETTING_HIS_LIST", "").split(";").length);
	}
}
