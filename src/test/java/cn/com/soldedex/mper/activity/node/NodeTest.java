/*
 * Robolectric tests for the branch query opened from the JinRong tab: the nearby list with its
 * type and range spinners and its paging, the map or web page a branch row opens, and the search
 * by city, county, type and keyword. The device's place is set with placeDeviceAt, rows flattens a
 * list's rows into strings for comparison, choose picks a spinner item and waits for the reloaded
 * list, and pause keeps a second between taps on the same screen. restore puts back the server's
 * "branches" array when a test extended it and clears the AppConfig fields that opening a branch
 * page sets.
 */
package cn.com.soldedex.mper.activity.node;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.PagedListActivity;
import cn.com.soldedex.mper.activity.StackActivityGroup;
import cn.com.soldedex.mper.activity.WangDianChaXun;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.host.App;

@RunWith(RobolectricTestRunner.class)
public class NodeTest {
	/**
	 * The server's "branches" array as JSON text, taken before a test adds rows to the live array;
	 * null means nothing to restore.
	 */
	private String savedBranches;

	@After
	public void restore() throws Exception {
		if (savedBranches != null) {
			App.server().data.put("branches", new JSONArray(savedBranches));
		}
		// These static fields outlive a test; the office row sets bankId, so they are reset for
		// the tests that follow.
		AppConfig.radio = "";
		AppConfig.bankId = "";
		AppConfig.posX = "";
		AppConfig.posY = "";
	}

	/** The screen on top of the shown tab's stack. */
	public static Activity current(NewMainActivity main) {
		StackActivityGroup group = (StackActivityGroup) main.getCurrentActivity();
		return group.getLocalActivityManager().getActivity(group.getActivityStack().peek().getId());
	}

	/** The device's last known place, which the location client reports. */
	public static void placeDeviceAt(double latitude, double longitude) {
		// The place is set on the shadow of the application's LocationManager as the GPS
		// provider's last known location, stamped with the current time.
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		location.setTime(System.currentTimeMillis());
		shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
	}

	/** The rows a list shows: the values of the given keys of each row, or the title of a command row. */
	public static List<String> rows(PagedListActivity list, String... keys) {
		List<String> rows = new ArrayList<String>();
		// The adapter is null until the list first loads, in which case no rows are returned.
		Adapter adapter = list.listView.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			Map<?, ?> row = (Map<?, ?>) adapter.getItem(i);
			StringBuilder sb = new StringBuilder();
			// A row whose only key is "title" is a command row, such as the one that loads the
			// next page, and prints its title whatever keys were asked for, for example {title=更多}
			// gives "更多".
			for (String key : row.containsKey("title") && row.size() == 1 ? new String[] { "title" } : keys) {
				// Values are joined with one space; an empty value still adds its space, so
				// "name", "", "ATM" gives "name  ATM".
				sb.append(sb.length() > 0 ? " " : "").append(row.get(key));
			}
			rows.add(sb.toString());
		}
		return rows;
	}

	/** Chooses a spinner item, as the user does, and waits until the list shows the given number of rows. */
	public static void choose(PagedListActivity list, int spinner, int position, int rowCount) {
		// The list gets a new adapter when it reloads, so waiting for a different adapter keeps an
		// unchanged list with the same count from ending the wait.
		Adapter before = list.listView.getAdapter();
		((Spinner) list.findViewById(spinner)).setSelection(position);
		assertTrue(App.idleUntil(() -> list.listView.getAdapter() != before && list.listView.getCount() == rowCount));
	}

	/** Lets a second between taps pass: a screen takes a second start within a second of its last as a double tap. */
	public static void pause() {
		long start = System.currentTimeMillis();
		// Idles until more than 1000 ms of clock time have passed, keeping queued work running
		// during the pause.
		App.idleUntil(() -> System.currentTimeMillis() - start > 1000);
	}

	/** The JinRong tab's 网点查询 item, then one of its choices. */
	private static Activity openBranchQuery(NewMainActivity main, int choice) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainTwo);
		App.idleUntil(() -> true);
		// The tab's 网点查询 item opens the choice screen; the choice then opens the list or search
		// screen on top of it.
		current(main).findViewById(R.id.sys_financial_btn_12).performClick();
		assertTrue(App.idleUntil(() -> current(main) instanceof WangDianChaXun));
		Activity root = current(main);
		root.findViewById(choice).performClick();
		assertTrue(App.idleUntil(() -> current(main) != root));
		return current(main);
	}

	private static JSONObject atm(String id, double longitude, double latitude) throws Exception {
		// A self-service branch row with posX as longitude and posY as latitude, both as strings,
		// in the same county as the other test rows.
		return new JSONObject().put("bankId", id).put("bankName", "自助银行" + id).put("bankType", "1")
				.put("address", "地址" + id).put("posX", String.valueOf(longitude)).put("posY", String.valueOf(latitude))
				.put("machineType", "ATM").put("bankTel", "").put("city", "310000").put("county", "黄浦区");
	}

	@Test
	public void nearbyBranchesAreListedNearestFirstByTypeAndRangeAPageAtATime() throws Exception {
		JSONArray branches = App.server().data.getJSONArray("branches");
		savedBranches = branches.toString();
		// Six ATMs due north of the device, 0.0145 degrees of latitude apart, about 1.6 km each;
		// X01 is 1612 m away and X06, at 0.087 degrees, 9674 m.
		for (int i = 1; i <= 6; i++) {
			branches.put(atm("X0" + i, 121.4737, 31.2304 + 0.0145 * i));
		}
		// The device sits where the added ATMs start, so their distances grow in steps of about
		// 1612 m.
		placeDeviceAt(31.2304, 121.4737);
		NewMainActivity main = App.startMain();
		NodeListActivity list = (NodeListActivity) openBranchQuery(main, R.id.wdcx_ll_fujin);

		// 营业网点 within 1 km, at first
		assertTrue(App.idleUntil(() -> list.listView.getCount() == 1));
		// The distance is shown as "距离：" followed by whole metres.
		assertEquals(Arrays.asList("黄浦支行 距离：665米 营业网点 上海市黄浦区九江路100号"),
				rows(list, "bankName", "distance", "bankType", "address"));

		// Type position 0 also lets in self-service branches, bringing the nearby 268 m ATM into
		// the list.
		choose(list, R.id.merchant_nearby_list_businesstype_spinner, 0, 2);
		assertEquals(Arrays.asList("人民广场自助银行 距离：268米 ATM/CRS", "黄浦支行 距离：665米 营业网点"),
				rows(list, "bankName", "distance", "bankType"));

		// within 10 km: ten branches, eight to a page, then the row that loads the next page
		choose(list, R.id.merchant_nearby_list_range_spinner, 4, 9);
		assertEquals(Arrays.asList("人民广场自助银行 距离：268米", "黄浦支行 距离：665米", "自助银行X01 距离：1612米",
				"陆家嘴支行 距离：2895米", "自助银行X02 距离：3225米", "自助银行X03 距离：4837米", "徐汇支行 距离：5866米",
				"自助银行X04 距离：6449米", "更多"), rows(list, "bankName", "distance"));
		// Row 8 is the command row; tapping it adds the last two branches, and with nothing left
		// to load the list shows ten rows and no command row.
		list.listView.performItemClick(null, 8, 8);
		assertTrue(App.idleUntil(() -> list.listView.getCount() == 10));
		assertEquals(Arrays.asList("自助银行X05 距离：8062米", "自助银行X06 距离：9674米"),
				rows(list, "bankName", "distance").subList(8, 10));
	}

	@Test
	public void aSelfServiceBranchOpensItsMapAndAnOfficeItsPage() throws Exception {
		placeDeviceAt(31.2304, 121.4737);
		NewMainActivity main = App.startMain();
		NodeListActivity list = (NodeListActivity) openBranchQuery(main, R.id.wdcx_ll_fujin);
		assertTrue(App.idleUntil(() -> list.listView.getCount() == 1));
		choose(list, R.id.merchant_nearby_list_businesstype_spinner, 0, 2);

		// Row 0 is the self-service branch, which opens a map with its marker.
		list.listView.performItemClick(null, 0, 0);
		assertTrue(App.idleUntil(() -> current(main) instanceof NodeMapView));
		NodeMapView map = (NodeMapView) current(main);
		ViewGroup mapView = map.findViewById(R.id.bmapView);
		assertEquals(1, mapView.getChildCount());
		// The marker's position is the branch's own coordinates, not the device's.
		assertEquals(31.229, map.selectedMarker.getPosition().latitude, 1e-9);
		assertEquals(121.476, map.selectedMarker.getPosition().longitude, 1e-9);
		assertTrue(((ImageView) mapView.getChildAt(0)).getDrawable() != null);
		// Tapping the marker adds a second child to the map view, a popup with the branch's name
		// and address on two lines.
		mapView.getChildAt(0).performClick();
		assertEquals(2, mapView.getChildCount());
		assertEquals("人民广场自助银行\n上海市黄浦区西藏中路20号", ((TextView) mapView.getChildAt(1)).getText().toString());

		map.onBackPressed();
		assertTrue(App.idleUntil(() -> current(main) == list));
		// The list takes a second start within a second as a double tap, so pause lets that second
		// pass before row 1 is tapped.
		pause();
		list.listView.performItemClick(null, 1, 1);
		assertTrue(App.idleUntil(() -> current(main) instanceof NewBBarActivity));
		String url = current(main).getIntent().getStringExtra("url");
		// The office opens a web page whose URL carries its id and coordinates with six decimals;
		// the URL is the assertion's message on failure.
		assertTrue(url, url.contains("PP19010.do?") && url.contains("&bankId=B001&posX=121.480000&posY=31.233000&"));
		// kept for the page that a login on the way opens again
		assertEquals("B001", AppConfig.bankId);
	}

	@Test
	public void branchSearchListsTheBranchesOfACountyByTypeAndKeyword() throws Exception {
		NewMainActivity main = App.startMain();
		NodeSearchActivity search = (NodeSearchActivity) openBranchQuery(main, R.id.wdcx_ll_sousuo);
		// The city list loads asynchronously; the first city's counties are loaded with it.
		assertTrue(App.idleUntil(() -> search.cityNames.size() == 2));
		assertEquals(Arrays.asList("上海市", "苏州市"), search.cityNames);
		assertEquals(Arrays.asList("黄浦区", "浦东新区", "徐汇区"), search.countyNames);

		((Spinner) search.findViewById(R.id.citySpinner)).setSelection(1);
		// Choosing the second city replaces the county list with that city's counties.
		assertTrue(App.idleUntil(() -> search.countyNames.equals(Arrays.asList("姑苏区"))));
		((Spinner) search.findViewById(R.id.citySpinner)).setSelection(0);
		App.idleUntil(() -> search.countyNames.size() == 3);
		((Spinner) search.findViewById(R.id.countiesSpinner)).setSelection(1);
		((Spinner) search.findViewById(R.id.banktype_spinner)).setSelection(2);
		// The county button's text shows the chosen county once the selection has been handled.
		App.idleUntil(() -> "浦东新区".equals(((Button) search.findViewById(R.id.counties_select_button)).getText().toString()));
		search.findViewById(R.id.searchButton).performClick();
		assertTrue(App.idleUntil(() -> current(main) instanceof NodeSearchListActivity));
		NodeSearchListActivity found = (NodeSearchListActivity) current(main);
		// Search results carry no distance, so that value is empty and leaves two spaces between
		// name and type.
		assertTrue(App.idleUntil(() -> found.listView.getCount() == 1));
		assertEquals(Arrays.asList("张江自助银行  ATM 上海市浦东新区张江路500号"),
				rows(found, "bankName", "distance", "bankType", "address"));

		found.onBackPressed();
		assertTrue(App.idleUntil(() -> current(main) == search));
		((Spinner) search.findViewById(R.id.banktype_spinner)).setSelection(0);
		((EditText) search.findViewById(R.id.keyword)).setText("陆家嘴");
		App.idleUntil(() -> true);
		pause();
		search.findViewById(R.id.searchButton).performClick();
		// The earlier result screen must not end the wait, so a different one is required.
		assertTrue(App.idleUntil(() -> current(main) instanceof NodeSearchListActivity && current(main) != found));
		NodeSearchListActivity second = (NodeSearchListActivity) current(main);
		assertTrue(App.idleUntil(() -> second.listView.getCount() == 1));
		assertEquals(Arrays.asList("陆家嘴支行"), rows(second, "bankName"));

		// a keyword no branch has: the server's own message is shown
		second.onBackPressed();
		assertTrue(App.idleUntil(() -> current(main) == search));
		((EditText) search.findViewById(R.id.keyword)).setText("无此网点");
		App.idleUntil(() -> true);
		pause();
		search.findViewById(R.id.searchButton).performClick();
		// A keyword with no matching branch opens no list; the server's message is shown as a
		// toast.
		assertTrue(App.idleUntil(() -> "没有符合条件的记录".equals(ShadowToast.getTextOfLatestToast())));
	}
}
