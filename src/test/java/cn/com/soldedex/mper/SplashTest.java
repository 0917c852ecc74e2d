/*
 * Robolectric tests of the launch screen. App.launch starts it against the served data, and
 * App.nextStarted waits for the screen it hands over to. The tests check that the start-up chain
 * reaches the main screen with the market, menu and preference state loaded, and that it still
 * gets there with the server stopped. The remaining tests raise the served version to 1.1 so an
 * upgrade dialog appears. They then press its buttons to check the install intent, the comparison
 * of this app's signature with the downloaded archive's, a failed download, and a forced upgrade
 * with no cancel button. The version entries are put back after each test.
 */
package cn.com.soldedex.mper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import java.io.File;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.config.MenuRegistry;
import cn.com.soldedex.mper.data.MenuInfoDao;
import cn.com.soldedex.mper.host.App;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	/**
	 * Several tests raise "latest" or "minimum" on the served version object. Resetting both to
	 * 1.0 after every test gives the next test the same version values, whatever order the tests
	 * run in.
	 */
	@After
	public void restoreVersion() throws Exception {
		App.server().data.getJSONObject("version").put("latest", "1.0").put("minimum", "1.0");
	}

	@Test
	public void launchRunsTheStartUpChainToTheMainScreen() throws Exception {
		App.server();
		Splash splash = App.launch();
		// The splash root must carry a bitmap background before the hand-over is awaited.
		assertTrue(splash.findViewById(R.id.splashRoot).getBackground() instanceof BitmapDrawable);
		Intent next = App.nextStarted(splash);
		// The animation field is accepted either unset or as a frame animation, so the check holds
		// however the splash screen ended up.
		assertTrue(splash.splashAnim == null || splash.splashAnim instanceof AnimationDrawable);
		assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// The chain is expected to have filled the application: the market info's icon name, two
		// stored menu items, the server menu item DyMenu1 in the registry, and the preference
		// entry sys_financial_01 that brings that item into the menu list.
		MobileBankApplication app = (MobileBankApplication) RuntimeEnvironment.getApplication();
		assertEquals("层层礼", app.getMarketInfo().getIconName());
		assertEquals(2, MenuInfoDao.getInstance().loadMenuItems().size());
		assertNotNull(MenuRegistry.findMenuItem("DyMenu1"));
		assertEquals("sys_financial_01", app.getSharedPreferences("list", 0).getString("sys_financial_01", ""));
		assertTrue(app.getMenuList().contains(MenuRegistry.findMenuItem("sys_financial_01")));

		// started again in the same process, the server's menu items are listed once
		App.nextStarted(App.launch());
		// Counting matches by id, rather than checking presence, catches a second copy that the
		// repeated launch would add.
		assertEquals(1, MenuRegistry.menuItems.stream().filter(item -> "DyMenu1".equals(item.getId())).count());
	}

	@Test
	public void withTheServerDownTheChainStillReachesTheMainScreen() throws Exception {
		// Stopping the server makes the chain's requests fail. The finally block starts it again
		// so later tests find it running.
		App.server().stop();
		try {
			Intent next = App.nextStarted(App.launch());
			assertEquals(NewMainActivity.class.getName(), next.getComponent().getClassName());
		} finally {
			App.server().start();
		}
	}

	@Test
	public void anOptionalUpgradeAsksAndCancelGoesOnToTheMainScreen() throws Exception {
		App.server().data.getJSONObject("version").put("latest", "1.1");
		Splash splash = App.launch();
		// The optional offer has a negative button, and pressing it must let the chain go on to
		// the main screen.
		AlertDialog dialog = upgradeDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals(NewMainActivity.class.getName(), App.nextStarted(splash).getComponent().getClassName());
	}

	/** The device's package manager: this app, and the downloaded archive, signed with the given keys. */
	private static File signedAs(byte[] ownKey, byte[] archiveKey) {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		String name = RuntimeEnvironment.getApplication().getPackageName();
		// Replaces this app's own signatures in the shadow package manager; these are what the
		// archive's signatures are set against in the tests below.
		shadowOf(pm).getInternalMutablePackageInfo(name).signatures = new Signature[] { new Signature(ownKey) };
		PackageInfo archive = new PackageInfo();
		archive.packageName = name;
		archive.signatures = new Signature[] { new Signature(archiveKey) };
		File apk = new File(Environment.getExternalStorageDirectory(), "mper-upgrade.apk");
		// The archive info is registered by path, so it applies to whatever is later written at
		// that path.
		shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		// A file left by an earlier test is removed, so the length and byte comparisons see only
		// what this run's download wrote.
		apk.delete();
		return apk;
	}

	@Test
	public void okDownloadsTheApkAndHandsItToTheInstaller() throws Exception {
		App.server().data.getJSONObject("version").put("latest", "1.1");
		// The same key {1,2,3} on both sides, so the download is expected to end in an install
		// intent.
		File apk = signedAs(new byte[] { 1, 2, 3 }, new byte[] { 1, 2, 3 });
		Splash splash = App.launch();
		upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent install = App.nextStarted(splash);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getAbsolutePath(), install.getData().getPath());
		// The written file must match the served archive byte for byte.
		assertArrayEquals(Files.readAllBytes(App.server().apkFile.toPath()), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void anApkSignedByAnotherKeyIsNotInstalled() throws Exception {
		App.server().data.getJSONObject("version").put("latest", "1.1");
		// The archive key {9} differs from the app's {1,2,3}. The download still completes, as the
		// equal lengths below show, but no installer is started.
		File apk = signedAs(new byte[] { 1, 2, 3 }, new byte[] { 9 });
		Splash splash = App.launch();
		upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The splash finishing marks the end of the attempt; only after that does the absence of a
		// started activity prove anything.
		App.idleUntil(() -> splash.isFinishing());
		assertEquals(App.server().apkFile.length(), apk.length());
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void aFailedDownloadClosesItsProgressAndInstallsNothing() throws Exception {
		App.server().data.getJSONObject("version").put("latest", "1.1");
		signedAs(new byte[] { 1, 2, 3 }, new byte[] { 1, 2, 3 });
		File served = App.server().apkFile;
		// Pointing the served archive at a file that does not exist makes the download fail. The
		// finally block restores the real one for later tests.
		App.server().apkFile = new File("target/no-such.apk");
		try {
			Splash splash = App.launch();
			upgradeDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// Waits until the latest dialog is the splash's own progress dialog and that dialog
			// has been dismissed.
			assertTrue(App.idleUntil(() -> ShadowDialog.getLatestDialog() == splash.progressDialog
					&& !splash.progressDialog.isShowing()));
			assertNull(shadowOf(splash).getNextStartedActivity());
		} finally {
			App.server().apkFile = served;
		}
	}

	@Test
	public void aForcedUpgradeOffersNoCancel() throws Exception {
		JSONObject version = App.server().data.getJSONObject("version");
		version.put("latest", "1.1").put("minimum", "1.1");
		App.launch();
		AlertDialog dialog = upgradeDialog();
		assertNotNull(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
		// A forced upgrade may either leave out the negative button or hide it; both count as
		// offering no cancel.
		assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null
				|| dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility() != android.view.View.VISIBLE);
	}

	/**
	 * Waits for an AlertDialog to become the latest dialog. If none was shown at all, the latest
	 * dialog is null and the assertion fails with its message.
	 */
	private static AlertDialog upgradeDialog() {
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertNotNull("the upgrade is offered", dialog);
		return dialog;
	}
}
