/*
 * Robolectric tests for the merchant offers reached from the third main tab. They cover the nearby
 * list filtered by range and business type, a merchant's detail with its dialler and map, and the
 * search by city, county and type. openMerchants fakes a logged-in session, walks from the tab's
 * grid to the offers menu, and returns whichever screen the chosen entry opens. rows, choose and
 * placeDeviceAt are shared helpers from NodeTest. The logged-in flag is cleared after every test
 * so it does not carry into the next.
 */
package cn.com.soldedex.mper.activity.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import static cn.com.soldedex.mper.activity.node.NodeTest.choose;
import static cn.com.soldedex.mper.activity.node.NodeTest.current;
import static cn.com.soldedex.mper.activity.node.NodeTest.pause;
import static cn.com.soldedex.mper.activity.node.NodeTest.placeDeviceAt;
import static cn.com.soldedex.mper.activity.node.NodeTest.rows;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.activity.TeHuiShangHu;
import cn.com.soldedex.mper.activity.node.NodeMapView;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.session.UserSession;

@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

	@After
	public void logOut() {
		UserSession.getInstance().logout();
	}

	/**
	 * This is a depth-first search that returns the first GridView, the given view included.
	 * Leaves and subtrees without one give null.
	 */
	private static GridView grid(View view) {
		if (view instanceof GridView) {
			return (GridView) view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			GridView found = grid(((ViewGroup) view).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The ShengHuo tab's 特惠商户 item (it asks a customer who is logged in), then one of its choices. */
	private static Activity openMerchants(NewMainActivity main, int choice) {
		// The flag is set directly so the offers item opens without a login step.
		UserSession.getInstance().setLoggedIn(true);
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainThree);
		App.idleUntil(() -> true);
		// The second cell (index 1) of the tab's grid is the offers entry, and its icon takes the
		// click.
		grid(current(main).getWindow().getDecorView()).getChildAt(1).findViewById(R.id.sys_icon).performClick();
		assertTrue(App.idleUntil(() -> current(main) instanceof TeHuiShangHu));
		Activity root = current(main);
		root.findViewById(choice).performClick();
		// The wait ends as soon as any screen other than the offers menu is on top, and callers
		// cast it to the screen they expect.
		assertTrue(App.idleUntil(() -> current(main) != root));
		return current(main);
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void nearbyMerchantsByTypeAndRangeOpenTheirDetailThatDialsAndShowsTheMap() throws Exception {
		// The device position fixes the distances that the list shows.
		placeDeviceAt(31.2304, 121.4737);
		NewMainActivity main = App.startMain();
		MerchantNearbyListActivity list = (MerchantNearbyListActivity) openMerchants(main, R.id.thsh_ll_fujin);
		// At the starting range only one merchant is near enough.
		assertTrue(App.idleUntil(() -> list.listView.getCount() == 1));
		assertEquals(Arrays.asList("第一百货南京路店 655　米 综合百货商场"), rows(list, "title", "distance", "subtitle"));

		// Widening the range brings in four merchants, listed by ascending distance.
		choose(list, R.id.merchant_nearby_list_range_spinner, 4, 4);
		assertEquals(Arrays.asList("第一百货南京路店 655　米", "城隍庙小吃豫园店 1781　米", "外滩酒店中山东路店 1882　米",
				"安途汽车服务世纪大道店 5353　米"), rows(list, "title", "distance"));
		// 汽车服务 is type 7 at the server, and 其他 type 6
		choose(list, R.id.merchant_nearby_list_businesstype_spinner, 6, 1);
		assertEquals(Arrays.asList("安途汽车服务世纪大道店"), rows(list, "title"));
		// Each type filter applies within the widened range and here leaves a single merchant.
		choose(list, R.id.merchant_nearby_list_businesstype_spinner, 1, 1);
		assertEquals(Arrays.asList("城隍庙小吃豫园店"), rows(list, "title"));

		// Position 0 is the only row left, so the detail opens for that merchant.
		list.listView.performItemClick(null, 0, 0);
		assertTrue(App.idleUntil(() -> current(main) instanceof MerchantNearbyDetailActivity));
		MerchantNearbyDetailActivity detail = (MerchantNearbyDetailActivity) current(main);
		assertEquals("城隍庙小吃豫园店", text(detail, R.id.BUSINESS_NAME));
		assertEquals("本帮点心与特色小吃", text(detail, R.id.merchant_detail));
		assertEquals("刷卡9折(周末)", text(detail, R.id.ACTIVITY));
		assertEquals("2024-01-01至2026-12-31", text(detail, R.id.BUSINESS_DATE));
		assertEquals("上海市黄浦区豫园路85号", text(detail, R.id.ADDRESS));
		Bitmap picture = ((BitmapDrawable) ((ImageView) detail.findViewById(R.id.merchantImageView)).getDrawable()).getBitmap();
		assertEquals(48, picture.getWidth());
		ViewGroup phones = detail.findViewById(R.id.merchantPhone);
		// There is one row per phone number. Tapping the second starts ACTION_DIAL with a tel:
		// URI, which opens the dialler without placing a call.
		assertEquals(2, phones.getChildCount());
		phones.getChildAt(1).findViewById(R.id.phoneNum).performClick();
		Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:021-63550001", dial.getDataString());

		detail.findViewById(R.id.mapImage).performClick();
		assertTrue(App.idleUntil(() -> current(main) instanceof NodeMapView));
		NodeMapView map = (NodeMapView) current(main);
		ViewGroup mapView = map.findViewById(R.id.bmapView);
		// Tapping the map view's first child shows the merchant's name and address in its second
		// child.
		mapView.getChildAt(0).performClick();
		assertEquals("城隍庙小吃\n上海市黄浦区豫园路85号", ((TextView) mapView.getChildAt(1)).getText().toString());
	}

	@Test
	public void merchantSearchListsTheMerchantsOfACityCountyAndType() throws Exception {
		placeDeviceAt(31.2304, 121.4737);
		NewMainActivity main = App.startMain();
		MerchantSearchActivity search = (MerchantSearchActivity) openMerchants(main, R.id.thsh_ll_sousuo);
		// City names arrive after the screen opens. The first city's county list starts with an
		// entry for all areas.
		assertTrue(App.idleUntil(() -> search.cityNames.size() == 2));
		assertEquals(Arrays.asList("上海市", "苏州市"), search.cityNames);
		assertEquals(Arrays.asList("全部", "黄浦区", "浦东新区"), search.countyNames);

		// The chosen type shows up on the type button, and the wait on that text confirms the
		// selection took effect.
		search.typeSpinner.setSelection(3);
		App.idleUntil(() -> "购物商场".equals(search.typeSelectButton.getText().toString()));
		search.findViewById(R.id.searchButton).performClick();
		assertTrue(App.idleUntil(() -> current(main) instanceof MerchantSearchListActivity));
		MerchantSearchListActivity found = (MerchantSearchListActivity) current(main);
		assertTrue(App.idleUntil(() -> found.listView.getCount() == 1));
		assertEquals(Arrays.asList("第一百货南京路店 上海市黄浦区南京东路800号"), rows(found, "title", "shopaddr"));

		found.onBackPressed();
		// Back returns to the same search screen instance, which keeps its earlier choices.
		assertTrue(App.idleUntil(() -> current(main) == search));
		((Spinner) search.findViewById(R.id.citySpinner)).setSelection(1);
		// Changing the city reloads the county list for that city.
		assertTrue(App.idleUntil(() -> search.countyNames.equals(Arrays.asList("全部", "姑苏区"))));
		search.typeSpinner.setSelection(0);
		((Spinner) search.findViewById(R.id.quxianSpinner)).setSelection(1);
		App.idleUntil(() -> "姑苏区".equals(search.countySelectButton.getText().toString()));
		pause();
		search.findViewById(R.id.searchButton).performClick();
		// The second search must open a new list screen, distinct from the first.
		assertTrue(App.idleUntil(() -> current(main) instanceof MerchantSearchListActivity && current(main) != found));
		MerchantSearchListActivity second = (MerchantSearchListActivity) current(main);
		assertTrue(App.idleUntil(() -> second.listView.getCount() == 1));
		assertEquals(Arrays.asList("松鹤楼观前街店"), rows(second, "title"));
	}
}
