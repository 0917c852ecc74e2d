/*
 * Checks the main screen's four tabs, each a group activity that holds a stack of screens. The
 * tests cover the root screen of each tab, a screen opened in a tab and closed with back, the
 * two-step back that ends the app, and the two ways a session ends: a timeout broadcast and the
 * inactivity alarm. choose ticks a tab's radio button, runs the queued tasks once and returns the
 * screen that App.shown reports. Stack sizes are read through the groups' static instance fields.
 */
package cn.com.soldedex.mper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	/**
	 * Ticking the radio button switches the tab; the screen is read after the queued tasks have
	 * run.
	 */
	private static Activity choose(NewMainActivity main, int radio) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(radio);
		App.idleUntil(() -> true);
		return App.shown(main);
	}

	@Test
	public void theFourTabsShowTheirRootScreens() throws Exception {
		NewMainActivity main = App.startMain();
		// The first tab is shown on start, and ticking the first tab again gives back its root.
		assertEquals(MyLoveActivity.class, App.shown(main).getClass());
		assertEquals(JinRongActivity.class, choose(main, R.id.rdoMainTwo).getClass());
		assertEquals(ShengHuoActivity.class, choose(main, R.id.rdoMainThree).getClass());
		assertEquals(GengDuoActivity.class, choose(main, R.id.rdoMainFour).getClass());
		assertEquals(MyLoveActivity.class, choose(main, R.id.rdoMainOne).getClass());
	}

	@Test
	public void aScreenStartedFromATabOpensInItsStackAndBackReturnsToTheRoot() throws Exception {
		NewMainActivity main = App.startMain();
		Activity root = choose(main, R.id.rdoMainFour);
		root.startActivity(new Intent(root, GeXingSetActivity.class));
		App.idleUntil(() -> App.shown(main) instanceof GeXingSetActivity);
		// The new screen is pushed onto the fourth tab's stack above the root. Its parent is the
		// group, and the group's parent is the main activity.
		assertEquals(2, FourGroupActivity.instance.getActivityStack().size());
		assertTrue(App.shown(main).getParent().getParent() == main);

		// Back pops the pushed screen and leaves only the root, whose layout is shown again.
		App.shown(main).onBackPressed();
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 1);
		assertEquals(1, FourGroupActivity.instance.getActivityStack().size());
		assertTrue(FourGroupActivity.instance.getWindow().getDecorView().findViewById(R.id.llMain) != null);
	}

	@Test
	public void backAtARootAsksBeforeLeavingAndASecondBackEndsTheApp() throws Exception {
		NewMainActivity main = App.startMain();
		Activity root = App.shown(main);
		// The first back at a root only shows a toast; neither activity finishes.
		root.onBackPressed();
		App.idleUntil(() -> true);
		assertEquals("再按一次  退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(root.isFinishing());
		assertFalse(main.isFinishing());

		// exitStatusOf runs the action and returns the status the app exits with; the second back
		// ends the app with 0.
		assertEquals(0, App.exitStatusOf(root::onBackPressed));
	}

	@Test
	public void aSessionTimeoutReturnsEveryTabToItsRootAndTellsTheUser() throws Exception {
		NewMainActivity main = App.startMain();
		Activity root = choose(main, R.id.rdoMainFour);
		root.startActivity(new Intent(root, GeXingSetActivity.class));
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 2);
		// The session is marked logged in so the timeout has a session to end.
		UserSession.getInstance().setLoggedIn(true);

		main.sendBroadcast(new Intent(NewMainActivity.SESSION_TIMEOUT_ACTION));
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		// The timeout clears each tab's pushed screens before showing its notice, so the fourth
		// tab is back at its root.
		assertEquals(1, FourGroupActivity.instance.getActivityStack().size());
		assertTrue(App.shown(main) instanceof GengDuoActivity);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(main.getString(R.string.session_timeout),
				((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}

	@Test
	public void afterTheInactivityTimeTheAppResetsTheSessionAndEnds() throws Exception {
		NewMainActivity main = App.startMain();
		UserSession.getInstance().setLoggedIn(true);
		// The user leaves the app: none of its processes is in the foreground any more.
		App.shown(main).getSystemService(Context.ACTIVITY_SERVICE);
		// Every running process is marked as background, so the app finds none of its processes in
		// the foreground.
		ActivityManager am = (ActivityManager) main.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
			process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		}
		// Robolectric does not drive the lifecycle here, so onStop is called directly; this is
		// where the exit alarm is scheduled.
		ReflectionHelpers.callInstanceMethod(App.shown(main), "onStop");

		ShadowAlarmManager alarms = shadowOf(BaseActivity2.exitAlarm);
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm must be set more than nine minutes ahead.
		assertTrue(alarm.getTriggerAtMs() - System.currentTimeMillis() > 9 * 60 * 1000);
		int exitStatus = App.exitStatusOf(() -> {
			try {
				// Sending the alarm's PendingIntent runs the timed exit directly instead of
				// waiting; a cancelled intent fails the test.
				alarm.operation.send();
			} catch (android.app.PendingIntent.CanceledException e) {
				throw new AssertionError(e);
			}
		});
		// The exit logs out, finishes the main activity and empties the first tab's stack.
		assertEquals(0, exitStatus);
		assertFalse(UserSession.getInstance().isLoggedIn());
		assertTrue(main.isFinishing());
		assertEquals(0, OneGroupActivity.instance.getActivityStack().size());
	}
}
