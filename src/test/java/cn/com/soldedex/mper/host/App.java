package cn.com.soldedex.mper.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Looper;

import java.io.Closeable;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.Splash;
import cn.com.soldedex.mper.activity.FiveGroupActivity;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.JinRongActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.OneGroupActivity;
import cn.com.soldedex.mper.activity.ShengHuoActivity;
import cn.com.soldedex.mper.activity.ThreeGroupActivity;
import cn.com.soldedex.mper.activity.TwoGroupActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;
import standin.BankServer;

/** Runs the app the way a user starts it: the stand-in server, the launcher, the main screen. */
public final class App {
	private static BankServer server;
	private static Closeable stopper;

	private App() {
	}

	/** The screen shown in the main screen's current tab. */
	public static Activity shown(NewMainActivity main) {
		return ((ActivityGroup) main.getCurrentActivity()).getLocalActivityManager().getCurrentActivity();
	}

	/**
	 * The stand-in server on the port that the mper.server setting names, started once for each
	 * Robolectric sandbox: a test with a config of its own runs in another sandbox, whose server is
	 * stopped first (its handle is kept in the JVM's system properties, which all sandboxes share).
	 */
	public static BankServer server() throws Exception {
		// A handle put here by a server that may belong to another sandbox, since system
		// properties are shared.
		Object running = System.getProperties().get(BankServer.class.getName());
		// A new sandbox has fresh statics. A handle other than ours means another sandbox's server
		// holds the port, so it is closed before ours starts.
		if (server == null || running != stopper) {
			if (running instanceof Closeable) {
				((Closeable) running).close();
			}
			BankServer started = BankServer.startFromSetting(new File("target/resources.ap_"));
			// A new handle object each time. The next call compares identities to tell whose
			// server is running.
			stopper = started::stop;
			System.getProperties().put(BankServer.class.getName(), stopper);
			server = started;
		}
		return server;
	}

	/**
	 * Lets the app's threads run and the main looper (with its clock) move on, until done holds;
	 * false after ten seconds.
	 */
	public static boolean idleUntil(BooleanSupplier done) {
		// The limit runs on the wall clock. Looper time is moved separately.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			// Each round moves the looper's clock by 100 ms, so posted delays run far faster than
			// real time. The sleep gives background threads a turn.
			looper.idleFor(Duration.ofMillis(100));
			if (done.getAsBoolean()) {
				return true;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		return false;
	}

	/** The next activity that the given one started, waiting for it; null when none came. */
	public static Intent nextStarted(Activity from) {
		Intent[] started = new Intent[1];
		// The array holds the intent because the lambda cannot assign a local.
		// getNextStartedActivity removes the intent it returns, so the first non-null one is kept.
		idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
		return started[0];
	}

	/** Launches the manifest's launcher activity and lets its start-up chain run. */
	public static Splash launch() {
		Host.prepare();
		// A new process: no tab, title bar or login of an earlier test's app (Robolectric keeps the
		// statics).
		OneGroupActivity.instance = null;
		TwoGroupActivity.instance = null;
		ThreeGroupActivity.instance = null;
		FourGroupActivity.instance = null;
		FiveGroupActivity.instance = null;
		JinRongActivity.titleBar = null;
		ShengHuoActivity.titleBar = null;
		GengDuoActivity.titleBar = null;
		UserSession.getInstance().logout();
		AppConfig.sessionCookie = null;
		return Robolectric.buildActivity(Splash.class).setup().get();
	}

	/** Starts the app from its launcher and opens the main screen the splash chain asks for. */
	public static NewMainActivity startMain() throws Exception {
		server();
		Intent next = nextStarted(launch());
		// The main screen is built from the intent the splash started, so it gets the extras the
		// app set.
		NewMainActivity main = Robolectric.buildActivity(NewMainActivity.class, next).setup().get();
		// The notices the main screen loads come up in a dialog, which the user closes.
		if (idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& ShadowDialog.getLatestDialog().findViewById(R.id.notice_next_btn) != null)) {
			ShadowDialog.getLatestDialog().dismiss();
		}
		return main;
	}

	/** Does what, with the app's System.exit trapped, and lets the app run until it exits; its status, or -1. */
	public static int exitStatusOf(Runnable what) {
		// -1 stands for no exit seen.
		int[] exitStatus = { -1 };
		SecurityManager before = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				exitStatus[0] = status;
				// Throwing stops the JVM from exiting. The app may catch the exception itself, so
				// the recorded status is what counts.
				throw new SecurityException("exit trapped");
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			what.run();
			idleUntil(() -> exitStatus[0] != -1);
		} catch (SecurityException trapped) {
		} finally {
			// This restores the previous manager, even when what.run throws.
			System.setSecurityManager(before);
		}
		return exitStatus[0];
	}
}
