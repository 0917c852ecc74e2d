/*
 * Tests the Product screen, which is opened from the fourth tab by the menu row whose action is
 * "cn.com.soldedex.mper.action.product". With the server's products in place, the gallery gets two
 * items, the first product's HTML is shown, and selecting item 1 switches the name and the page.
 * When the server has no products, the first open shows a load_error toast and no gallery. After
 * one open has loaded the list, a later failing open still shows those two items, and the detail
 * area shows the load_error text.
 */
package cn.com.soldedex.mper.activity.productinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ListView;
import android.widget.RadioGroup;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.FourGroupActivity;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.MenuItem;

@RunWith(RobolectricTestRunner.class)
public class ProductTest {
	private JSONArray savedProducts;

	@After
	public void restoreData() throws Exception {
		if (savedProducts != null) {
			App.server().data.put("products", savedProducts);
		}
	}

	/** Opens 产品介绍 from the GengDuo tab. */
	private static Product openProducts(NewMainActivity main) {
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		// A screen takes a second start only a second after its last one (by the wall clock).
		long start = System.currentTimeMillis() + 1000;
		// idleUntil steps the looper and sleeps between checks, so this waits a real second of
		// wall-clock time before the tap.
		App.idleUntil(() -> System.currentTimeMillis() > start);
		ListView menu = GengDuoActivity.menuList;
		// Scans every row and clicks each one whose MenuItem action matches, passing null as the
		// clicked view.
		for (int i = 0; i < menu.getAdapter().getCount(); i++) {
			if ("cn.com.soldedex.mper.action.product".equals(((MenuItem) menu.getAdapter().getItem(i)).getAction())) {
				menu.performItemClick(null, i, i);
			}
		}
		// Fails the test if no Product screen is shown within ten seconds.
		assertTrue(App.idleUntil(() -> App.shown(main) instanceof Product));
		return (Product) App.shown(main);
	}

	private static String shownPage(Product product) {
		ShadowWebView.LoadDataWithBaseURL page = shadowOf(product.webView).getLastLoadDataWithBaseURL();
		// An empty string stands for "nothing loaded yet", so the contains checks inside idleUntil
		// never see null.
		return page == null ? "" : page.data;
	}

	@Test
	public void theGalleryShowsTheServersProductsAndTheChosenOnesText() throws Exception {
		NewMainActivity main = App.startMain();
		Product product = openProducts(main);
		assertTrue(App.idleUntil(() -> product.gallery.getAdapter() != null));
		// The gallery holds the two products the server sends, and the first one's HTML is shown
		// without any selection.
		assertEquals(2, product.gallery.getAdapter().getCount());
		assertTrue(App.idleUntil(() -> shownPage(product).contains("薪金宝")));
		assertEquals("<h3>薪金宝</h3><p>工资自动理财，随用随取。</p>", shownPage(product));

		product.gallery.setSelection(1);
		assertTrue(App.idleUntil(() -> shownPage(product).contains("白金信用卡")));
		assertEquals("白金信用卡", product.nameView.getText().toString());
		assertEquals("<h3>白金信用卡</h3><p>机场贵宾厅与全年积分加倍。</p>", shownPage(product));
		assertTrue(App.idleUntil(() -> !product.loadingDialog.isShowing()));
	}

	@Test
	public void whenTheServerFailsTheLastListIsShownAndTheDetailSaysItCouldNotLoad() throws Exception {
		NewMainActivity main = App.startMain();
		// The array is copied out before removal so that the later open and @After can restore it.
		savedProducts = App.server().data.getJSONArray("products");
		App.server().data.remove("products");
		Product product = openProducts(main);
		assertTrue(App.idleUntil(() -> ShadowToast.getLatestToast() != null));
		assertEquals(main.getString(R.string.load_error), ShadowToast.getTextOfLatestToast());
		// No list has been loaded yet, so the gallery has no adapter at all.
		assertEquals(null, product.gallery.getAdapter());
		product.onBackPressed();
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 1);

		// With the products back, one open succeeds and loads the list that the last, failing open
		// still shows.
		App.server().data.put("products", savedProducts);
		Product online = openProducts(main);
		assertTrue(App.idleUntil(() -> shownPage(online).contains("薪金宝")));
		online.onBackPressed();
		App.idleUntil(() -> FourGroupActivity.instance.getActivityStack().size() == 1);

		App.server().data.remove("products");
		Product offline = openProducts(main);
		assertTrue(App.idleUntil(() -> offline.gallery.getAdapter() != null));
		assertEquals(2, offline.gallery.getAdapter().getCount());
		// The list shows the two earlier products, but the detail fails, so the page body is the
		// load_error text itself.
		assertTrue(App.idleUntil(() -> shownPage(offline).equals(main.getString(R.string.load_error))));
	}
}
