/*
 * Tests the announcement, sales-news and favourites screens reached from GongGaoXinXiActivity on
 * the fourth main tab. An announcement opens NewSalesInfoDetailActivity through DETAIL_ACTION,
 * fills in the title, dates and body, and marks only its own id as read in IS_REED_YOUHUIKUAIXUN.
 * Sales news pages in rows from a footer row. Favourites written straight into the Db4o store are
 * listed by infoType. A long press on a favourite offers view, delete one, and delete all of that
 * kind. The helpers share one pattern: a wait of one wall-clock second before each tap, then a
 * wait until the opened screen is the tab's shown activity.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.db4o.ObjectContainer;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GongGaoXinXiActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.data.Db4oHelper;
import cn.com.soldedex.mper.data.ObjectStore;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.Message2;

@RunWith(RobolectricTestRunner.class)
public class SalesInfoTest {
	private static final String DETAIL_ACTION = "cn.com.soldedex.mper.action.salesinfodetail";
	private JSONArray savedMessages;

	@After
	public void restoreData() throws Exception {
		if (savedMessages != null) {
			App.server().data.put("messages", savedMessages);
		}
	}

	/** GongGaoXinXiActivity, which nothing in the app starts, opened by its intent on the GengDuo tab. */
	private static GongGaoXinXiActivity openNotices(NewMainActivity main) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		// The screen is started from the tab's current screen, and the helper then waits until
		// App.shown reports GongGaoXinXiActivity.
		Activity root = App.shown(main);
		root.startActivity(new Intent(root, GongGaoXinXiActivity.class));
		App.idleUntil(() -> App.shown(main) instanceof GongGaoXinXiActivity);
		return (GongGaoXinXiActivity) App.shown(main);
	}

	/**
	 * Taps a view once a second has passed by the wall clock (a screen takes a second start only
	 * then), and waits for the screen it opens.
	 */
	private static <T extends Activity> T tap(NewMainActivity main, Runnable tap, Class<T> opens) {
		long start = System.currentTimeMillis() + 1000;
		App.idleUntil(() -> System.currentTimeMillis() > start);
		tap.run();
		// Fails the test if the expected screen is not shown within ten seconds, and the cast
		// below assumes it is.
		assertTrue(App.idleUntil(() -> opens.isInstance(App.shown(main))));
		return opens.cast(App.shown(main));
	}

	private static ListView loadedList(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.content_listview);
		// Waits for both the ListView's adapter and the PagedListActivity's listAdapter. The
		// idleUntil result is ignored, so a timeout surfaces only in a later assertion.
		App.idleUntil(() -> list.getAdapter() != null && ((PagedListActivity) screen).listAdapter != null);
		return list;
	}

	private static List<String> titles(ListView list) {
		List<String> titles = new ArrayList<String>();
		for (int i = 0; i < list.getCount(); i++) {
			TextView title = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.listview_item_title);
			// A row without listview_item_title is the footer that loads the next page, and it is
			// reported as "(more)".
			titles.add(title == null ? "(more)" : title.getText().toString());
		}
		return titles;
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void back(Activity screen, int stackSize) {
		screen.onBackPressed();
		// Waits until the fourth group's stack has shrunk to stackSize after the back press.
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == stackSize);
	}

	@Test
	public void anAnnouncementOpensThroughTheSalesInfoDetailActionAndIsMarkedRead() throws Exception {
		NewMainActivity main = App.startMain();
		GongGaoXinXiActivity notices = openNotices(main);
		NewestAnnouncementListActivity announcements = tap(main, () -> notices.findViewById(R.id.ggxx_ll_zxgg).performClick(),
				NewestAnnouncementListActivity.class);
		ListView list = loadedList(announcements);
		assertEquals(List.of("关于系统升级的公告", "营业时间调整公告"), titles(list));

		// Row 1 is the second announcement the server sends.
		NewSalesInfoDetailActivity detail = tap(main, () -> list.performItemClick(null, 1, 1), NewSalesInfoDetailActivity.class);
		assertEquals(DETAIL_ACTION, detail.getIntent().getAction());
		assertEquals("营业时间调整公告", text(detail, R.id.infolist_detail_title_textview));
		assertEquals("开始日期：2024-04-01\t结束日期：2024-12-31", text(detail, R.id.infolist_detail_date_textview));
		assertEquals("部分网点周末营业时间调整为9:00至16:00。", text(detail, R.id.infolist_detail_detail_textview));
		// Both key and value are the message id. Only the opened message N002 gets an entry, and
		// N001 stays unmarked.
		assertEquals("N002", detail.getSharedPreferences("IS_REED_YOUHUIKUAIXUN", 0).getString("N002", null));
		assertEquals(null, detail.getSharedPreferences("IS_REED_YOUHUIKUAIXUN", 0).getString("N001", null));
	}

	@Test
	public void salesNewsLoadTheirNextPageFromTheFooterAndARowOfItOpensItsOwnMessage() throws Exception {
		savedMessages = App.server().data.getJSONArray("messages");
		JSONArray served = new JSONArray(savedMessages.toString());
		// Appends nine messages with ids X01 to X09 and titles 优惠1 to 优惠9, all of infoType "1".
		// Running i from 1 to 9 keeps "X0" + i to three characters.
		for (int i = 1; i <= 9; i++) {
			served.put(new JSONObject().put("messageId", "X0" + i).put("title", "优惠" + i).put("date", "2024-02-0" + i)
					.put("imgUrl", "").put("infoType", "1").put("beginDate", "2024-02-0" + i).put("endDate", "2024-03-31")
					.put("detail", "第" + i + "项优惠").put("dateTime", ""));
		}
		App.server().data.put("messages", served);
		NewMainActivity main = App.startMain();
		GongGaoXinXiActivity notices = openNotices(main);
		SalesInfoListActivity sales = tap(main, () -> notices.findViewById(R.id.ggxx_ll_yhkx).performClick(),
				SalesInfoListActivity.class);
		ListView list = loadedList(sales);
		// The first page shows 9 rows: eight messages plus the footer at index 8.
		assertEquals(9, list.getCount());
		assertEquals("(more)", titles(list).get(8));

		list.performItemClick(null, 8, 8);
		// After the next page loads there are 13 rows, the four sales messages that are already on
		// the server plus the nine added ones, with no footer left.
		assertTrue(App.idleUntil(() -> list.getCount() == 13));
		assertEquals(List.of("信用卡刷卡满额立减", "理财产品限时优惠", "新春活动预告", "待定活动", "优惠1", "优惠2", "优惠3", "优惠4",
				"优惠5", "优惠6", "优惠7", "优惠8", "优惠9"), titles(list));

		// Row 10 is 优惠7, because 优惠1 sits at index 4 after the four earlier messages.
		NewSalesInfoDetailActivity detail = tap(main, () -> list.performItemClick(null, 10, 10), NewSalesInfoDetailActivity.class);
		assertEquals("优惠7", text(detail, R.id.infolist_detail_title_textview));
		assertEquals("第7项优惠", text(detail, R.id.infolist_detail_detail_textview));
		assertEquals("X07", detail.getSharedPreferences("IS_REED_YOUHUIKUAIXUN", 0).getString("X07", null));
	}

	/**
	 * The day in the date comes from the id's second character, so "A2" gives day 2. infoType
	 * decides which favourites list shows the message.
	 */
	private static Message2 favorite(String id, String title, int infoType) {
		Message2 message = new Message2();
		message.setMessageId(id);
		message.setTitle(title);
		message.setDate("2024-05-0" + id.charAt(1));
		message.setBeginDate("2024-05-01");
		message.setEndDate("2024-05-31");
		message.setDetail(title + "的内容");
		message.setInfoType(infoType);
		return message;
	}

	/** Favourites kept by an earlier run of the app, in the store's file. */
	private static void keepFavorites(Activity context, Message2... messages) {
		// Writes the messages into the app's Db4o file and closes it, so the screens under test
		// find them when they read the store.
		ObjectContainer db = new Db4oHelper(context).openContainer();
		for (Message2 message : messages) {
			db.store(message);
		}
		db.close();
	}

	@Test
	public void keptFavoritesAreListedByKindAndOpenOnATap() throws Exception {
		NewMainActivity main = App.startMain();
		// Two announcements of INFO_TYPE_3 and one sales message of INFO_TYPE_1.
		keepFavorites(main, favorite("A1", "公告一", Message2.INFO_TYPE_3), favorite("A2", "公告二", Message2.INFO_TYPE_3),
				favorite("B1", "优惠一", Message2.INFO_TYPE_1));
		GongGaoXinXiActivity notices = openNotices(main);
		FavoriteActivity favorites = tap(main, () -> notices.findViewById(R.id.ggxx_ll_scj).performClick(), FavoriteActivity.class);
		FavoriteListNewestAnnouncementActivity kept = tap(main,
				() -> favorites.findViewById(R.id.favorite_ll_zxgg).performClick(), FavoriteListNewestAnnouncementActivity.class);
		ListView list = loadedList(kept);
		assertEquals(List.of("公告一", "公告二"), titles(list));

		NewSalesInfoDetailActivity detail = tap(main, () -> list.performItemClick(null, 1, 1), NewSalesInfoDetailActivity.class);
		assertEquals("公告二", text(detail, R.id.infolist_detail_title_textview));
		// A detail opened from the favourites list carries is_favorite set to true.
		assertTrue(detail.getIntent().getBooleanExtra("is_favorite", false));
		// The stack holds the root, GongGaoXinXiActivity, FavoriteActivity, the list and the
		// detail. Back from the detail leaves 4, and back from the list leaves 3.
		back(detail, 4);
		back(kept, 3);

		FavoriteListSalesInfoActivity keptSales = tap(main,
				() -> favorites.findViewById(R.id.favorite_ll_yhkx).performClick(), FavoriteListSalesInfoActivity.class);
		// The INFO_TYPE_1 list shows only the one sales favourite.
		assertEquals(List.of("优惠一"), titles(loadedList(keptSales)));
	}

	private static void chooseOnLongPress(ListView list, int position, int operation) {
		// The long-click listener is called directly with a null view. The helper then waits for
		// its menu dialog and clicks the item at index operation.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		App.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(operation);
		App.idleUntil(() -> true);
	}

	@Test
	public void aLongPressViewsDeletesOneOrDeletesAllOfAKindFromTheStore() throws Exception {
		NewMainActivity main = App.startMain();
		keepFavorites(main, favorite("A1", "公告一", Message2.INFO_TYPE_3), favorite("A2", "公告二", Message2.INFO_TYPE_3),
				favorite("A3", "公告三", Message2.INFO_TYPE_3), favorite("B1", "优惠一", Message2.INFO_TYPE_1));
		openNotices(main);
		Activity root = App.shown(main);
		// The favourites list is started straight from GongGaoXinXiActivity, so the stack is root,
		// GongGaoXinXiActivity and the list, 3 in all.
		root.startActivity(new Intent(root, FavoriteListNewestAnnouncementActivity.class));
		App.idleUntil(() -> App.shown(main) instanceof FavoriteListNewestAnnouncementActivity);
		FavoriteListNewestAnnouncementActivity kept = (FavoriteListNewestAnnouncementActivity) App.shown(main);
		ListView list = loadedList(kept);

		// Menu item 0 opens row 2, which is 公告三, and back returns the stack to 3.
		chooseOnLongPress(list, 2, 0);
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof NewSalesInfoDetailActivity));
		assertEquals("公告三", text(App.shown(main), R.id.infolist_detail_title_textview));
		back(App.shown(main), 3);

		// Menu item 1 deletes row 1, which is 公告二, leaving two type-C records in the store.
		chooseOnLongPress(list, 1, 1);
		assertTrue(App.idleUntil(() -> titles(list).equals(List.of("公告一", "公告三"))));
		assertEquals(2, new ObjectStore(main).queryTypeC().size());

		// Menu item 2 deletes every type-C record, while the INFO_TYPE_1 favourite stays under
		// queryTypeA.
		chooseOnLongPress(list, 0, 2);
		assertTrue(App.idleUntil(() -> list.getCount() == 0));
		assertEquals(0, new ObjectStore(main).queryTypeC().size());
		assertEquals("优惠一", new ObjectStore(main).queryTypeA().get(0).getTitle());
	}
}
