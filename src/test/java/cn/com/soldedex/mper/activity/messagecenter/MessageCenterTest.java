/*
 * Robolectric tests for the notice list opened from the fourth main tab. They check which served
 * messages are listed and in what order, how a row's date is shown, and that an opened message
 * loses its new badge. serveFirst puts test messages ahead of the server's own and keeps the
 * original array, which the After method puts back. Rows are built straight from the list adapter,
 * so every item is checked, not only those on screen.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.MenuItem;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {
	/**
	 * This field stays null until serveFirst runs, so a test that serves nothing restores nothing.
	 */
	private JSONArray savedMessages;

	@After
	public void restoreData() throws Exception {
		if (savedMessages != null) {
			App.server().data.put("messages", savedMessages);
		}
	}

	/** The server's messages become these, ahead of the data file's own ones. */
	private void serveFirst(JSONObject... messages) throws Exception {
		// The original array is kept unchanged while a new one is built. Restoring therefore puts
		// back exactly the messages the server had.
		savedMessages = App.server().data.getJSONArray("messages");
		JSONArray served = new JSONArray();
		for (JSONObject message : messages) {
			served.put(message);
		}
		for (int i = 0; i < savedMessages.length(); i++) {
			served.put(savedMessages.get(i));
		}
		App.server().data.put("messages", served);
	}

	private static JSONObject message(String id, String title, String date, String dateTime) throws Exception {
		// One date fills date, beginDate and endDate, and the title doubles as the detail text.
		return new JSONObject().put("messageId", id).put("title", title).put("date", date).put("imgUrl", "")
				.put("infoType", "1").put("beginDate", date).put("endDate", date).put("detail", title)
				.put("dateTime", dateTime);
	}

	/** Opens 公告信息 from the GengDuo tab and waits for the message centre's rows. */
	private static MessageCenterListActivity openMessageCentre(NewMainActivity main) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		ListView menu = GengDuoActivity.menuList;
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			// Every menu item whose action matches is clicked, because the loop does not stop at
			// the first match.
			if ("cn.com.soldedex.mper.action.favoritebase".equals(((MenuItem) menu.getAdapter().getItem(i)).getAction())) {
				menu.performItemClick(null, i, i);
			}
		}
		App.idleUntil(() -> App.shown(main) instanceof MessageCenterListActivity);
		MessageCenterListActivity centre = (MessageCenterListActivity) App.shown(main);
		// The wait lasts until the adapter is set and holds at least one row.
		assertTrue(App.idleUntil(() -> centre.listView.getAdapter() != null && centre.listView.getCount() > 0));
		return centre;
	}

	private static List<View> rows(ListView list) {
		List<View> rows = new ArrayList<View>();
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh view for each position,
			// including rows that were never drawn.
			rows.add(list.getAdapter().getView(i, null, list));
		}
		return rows;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void theMessageCentreListsDatedMessagesOpensTheTappedOneAndKeepsItRead() throws Exception {
		// Both served messages lead the served array, one with a far-future date and one with
		// none. Yet the list's first and last rows carry titles from the server's own data.
		serveFirst(message("F001", "明年活动", "2099-12-31", ""), message("E001", "日期待定", "", ""));
		NewMainActivity main = App.startMain();
		MessageCenterListActivity centre = openMessageCentre(main);

		List<View> rows = rows(centre.listView);
		assertEquals(4, rows.size());
		assertEquals("关于系统升级的公告", text(rows.get(0), R.id.message_title));
		assertEquals("理财产品限时优惠", text(rows.get(3), R.id.message_title));
		assertEquals("2024-05-10 09:30:00", text(centre, R.id.message_new_date));
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.message_isnew_img).getVisibility());
		// The loading dialog must close before a row is tapped.
		assertTrue(App.idleUntil(() -> !centre.loadingDialog.isShowing()));

		centre.listView.performItemClick(null, 0, 0);
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof MessageCenterInfoDetailActivity));
		Activity detail = App.shown(main);
		assertEquals("关于系统升级的公告", text(detail.getWindow().getDecorView(), R.id.message_title));
		assertEquals("本行将于5月11日凌晨进行系统升级。\n升级期间手机银行暂停服务。", text(detail.getWindow().getDecorView(), R.id.message_detail));
		assertEquals("2024-05-10 09:30:00", text(detail.getWindow().getDecorView(), R.id.message_time));

		detail.onBackPressed();
		// Back leaves the tab's stack at two screens and the list again with four rows.
		assertTrue(App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 2
				&& centre.listView.getCount() == 4));
		rows = rows(centre.listView);
		// Only the opened message loses its new badge, and the next row still shows it.
		assertEquals(View.GONE, rows.get(0).findViewById(R.id.message_isnew_img).getVisibility());
		assertEquals(View.VISIBLE, rows.get(1).findViewById(R.id.message_isnew_img).getVisibility());
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void todaysMessageShowsItsTimeAndYesterdaysSaysYesterday() throws Exception {
		// Today and yesterday come from the device clock, so the relative labels match whenever
		// the test runs.
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Calendar calendar = Calendar.getInstance();
		String today = day.format(calendar.getTime());
		calendar.add(Calendar.DAY_OF_MONTH, -1);
		String yesterday = day.format(calendar.getTime());
		serveFirst(message("T001", "今日消息", today, today + " 08:15:00"), message("Y001", "昨日消息", yesterday, ""));
		NewMainActivity main = App.startMain();
		MessageCenterListActivity centre = openMessageCentre(main);

		List<View> rows = rows(centre.listView);
		// A message dated today shows the time part of its dateTime, yesterday's shows the
		// yesterday label, and an older one shows its plain day.
		assertEquals("08:15:00", text(rows.get(0), R.id.message_date));
		assertEquals("昨天", text(rows.get(1), R.id.message_date));
		assertEquals("2024-05-10", text(rows.get(2), R.id.message_date));
		// The separator line is hidden on the last row, while the first row still shows it.
		assertEquals(View.GONE, rows.get(rows.size() - 1).findViewById(R.id.split_line).getVisibility());
		assertEquals(View.VISIBLE, rows.get(0).findViewById(R.id.split_line).getVisibility());
	}
}
