/*
 * Drives BusinessActivity under Robolectric after App.startMain has started the app. The first
 * test checks four things: taps on the menu grid and the shortcut bar load their bank URLs into
 * the page view, a page alert's OK button runs its callback, dragging grid items onto the bar
 * rewrites the shortcut list, and a newly built screen still shows that list. The second test
 * checks the exit button's confirmation dialog. Its positive button leaves both the screen and the
 * login in place, and its negative button finishes the screen and logs out.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;
import cn.com.soldedex.mper.webkitjsimpl.MsgClientJsImpl;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest {

	/**
	 * UserSession is reached through getInstance, so a login left by one test would carry into the
	 * next one unless it is ended here.
	 */
	@After
	public void logOut() {
		UserSession.getInstance().logout();
	}

	/**
	 * Returns the URL the shadowed WebView last loaded, and javascript: URLs count too, so this
	 * also shows whether an alert's callback ran.
	 */
	private static String loaded(BusinessActivity screen) {
		return shadowOf(screen.getPageView().getWebkit()).getLastLoadedUrl();
	}

	/**
	 * Joins the shortcut ids in list order with one space between them and trims the trailing
	 * space. Five items give "2010 2001 2003 2004 2014", and an empty list gives "".
	 */
	private static String shortcuts(BusinessActivity screen) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < screen.shortcutItems.size(); i++) {
			ids.append(screen.shortcutItems.get(i).getId()).append(' ');
		}
		return ids.toString().trim();
	}

	/** Presses on a menu item long enough to lift it, and lets it go at (x, y) of the grid. */
	private static void drag(BusinessActivity screen, int item, float x, float y) {
		DragGridView grid = (DragGridView) screen.findViewById(R.id.menu);
		View cell = grid.getChildAt(item);
		long now = SystemClock.uptimeMillis();
		// The down event lands 5 pixels inside the cell's top-left corner. The long-click listener
		// is then called directly with the item index as both position and id. Finally, the up
		// event reaches onTouchEvent 900 ms after the down time, at the drop point.
		grid.onInterceptTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, cell.getLeft() + 5, cell.getTop() + 5, 0));
		grid.getOnItemLongClickListener().onItemLongClick(grid, cell, item, item);
		grid.onTouchEvent(MotionEvent.obtain(now, now + 900, MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void theGridAndTheShortcutBarOpenTheirPagesAndADroppedItemTakesItsSlot() throws Exception {
		App.startMain();
		ActivityController<BusinessActivity> controller = Robolectric.buildActivity(BusinessActivity.class).setup();
		BusinessActivity screen = controller.get();
		// idleUntil with a condition that is always true runs the main looper for one 100 ms step
		// and returns, which lets posted layout work finish before the grids are read.
		App.idleUntil(() -> true);
		GridView menu = (GridView) screen.findViewById(R.id.menu);
		GridView bar = (GridView) screen.findViewById(R.id.shortcut_menu);
		// The grid holds eight items and the bar starts with five shortcuts. Bar child 3 is the
		// fourth shortcut, whose label is checked.
		assertEquals(8, menu.getCount());
		assertEquals("2010 2001 2003 2004 2014", shortcuts(screen));
		assertEquals("银行账户对帐", ((TextView) bar.getChildAt(3).findViewById(R.id.textView)).getText().toString());

		// Grid item 4 loads BUSINESS_06_URL and hides menuLayout so that the page shows.
		menu.performItemClick(menu.getChildAt(4), 4, 4);
		assertEquals(UrlConfig.getBankUrl("BUSINESS_06_URL"), loaded(screen));
		assertEquals(View.GONE, screen.menuLayout.getVisibility());
		// The page's alerts open on this screen's own window (it is not nested in a tab).
		MsgClientJsImpl msgJs = (MsgClientJsImpl) shadowOf(screen.getPageView().getWebkit()).getJavascriptInterface("MsgJs");
		// The JSON asks for an OK button whose function is done(). Pressing that button should
		// make the page view load "javascript:done()".
		msgJs.setAlertInfo("{\"msg\":\"还款成功\",\"ok_btn\":true,\"ok_text\":\"确定\",\"ok_func\":\"done()\"}");
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idleUntil(() -> true);
		assertEquals("javascript:done()", loaded(screen));
		// While the grid is hidden, bar slot 2 loads BUSINESS_03_URL, and bar slot 4 then brings
		// menuLayout back.
		bar.performItemClick(bar.getChildAt(2), 2, 2);
		assertEquals(UrlConfig.getBankUrl("BUSINESS_03_URL"), loaded(screen));
		bar.performItemClick(bar.getChildAt(4), 4, 4);
		App.idleUntil(() -> true);
		assertEquals(View.VISIBLE, screen.menuLayout.getVisibility());

		// The drop point sits 100 pixels above the bottom of the screen and one and a half cell
		// widths across, which is the middle of bar slot 1 (counting from 0). Grid item 5 turns
		// "2010 2001 …" into "2010 2007 …". Grid item 2 carries id 2004, which already sits in
		// slot 3, so slots 1 and 3 trade places.
		int bottom = ScreenMetrics.screenHeight - 100;
		int cell = ScreenMetrics.cellWidth;
		// 银证转帐 onto the first slot replaces 账户管理; 银行账户对帐, already in slot 3, swaps with it.
		drag(screen, 5, cell * 1.5f, bottom);
		assertEquals("2010 2007 2003 2004 2014", shortcuts(screen));
		drag(screen, 2, cell * 1.5f, bottom);
		assertEquals("2010 2004 2003 2007 2014", shortcuts(screen));
		// Let go above the bar: nothing changes.
		drag(screen, 0, cell * 1.5f, 10);
		assertEquals("2010 2004 2003 2007 2014", shortcuts(screen));

		// The old activity is destroyed and a fresh one is built, so a matching order shows the
		// list was stored, not just held in the old instance.
		controller.pause().stop().destroy();
		BusinessActivity again = Robolectric.buildActivity(BusinessActivity.class).setup().get();
		assertEquals("2010 2004 2003 2007 2014", shortcuts(again));
	}

	@Test
	public void leavingAsksFirstAndThenLogsOut() throws Exception {
		App.startMain();
		// Logging in first makes the logout on the negative button visible.
		UserSession.getInstance().setLoggedIn(true);
		BusinessActivity screen = Robolectric.buildActivity(BusinessActivity.class).setup().get();
		// The exit button should open a dialog whose message is the are_you_shure_login_out
		// string.
		screen.findViewById(R.id.exitbtn).performClick();
		AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(screen.getString(R.string.are_you_shure_login_out),
				((TextView) ask.findViewById(android.R.id.message)).getText().toString());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		App.idleUntil(() -> !ask.isShowing());
		assertFalse(screen.isFinishing());
		assertTrue(UserSession.getInstance().isLoggedIn());

		screen.findViewById(R.id.exitbtn).performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// The negative button is the one that finishes the screen, and the login must end along
		// with it.
		assertTrue(App.idleUntil(() -> screen.isFinishing()));
		assertFalse(UserSession.getInstance().isLoggedIn());
	}
}
