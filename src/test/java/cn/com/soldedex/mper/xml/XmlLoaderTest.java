/*
 * Fetches replies through XmlLoader from the app's test server and checks the beans that each
 * parser builds: a version check, the market list, the dynamic menu list and a request with no
 * page behind it. URLs come from UrlConfig, with their device placeholders filled by withDevice.
 * The server's data can be changed inside a test, as the version test does; that test restores the
 * defaults in finally.
 */
package cn.com.soldedex.mper.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.ContentBean;
import cn.com.soldedex.mper.model2.MarketInfoList;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.model2.MenuList;

@RunWith(RobolectricTestRunner.class)
public class XmlLoaderTest {

	private static String withDevice(String url) {
		// Both placeholder spellings get the same device string, whichever one a URL uses.
		return url.replace("@mobileMac", "a[imei:860000|]").replace("@MAC", "a[imei:860000|]");
	}

	@Test
	public void versionCheckComesFromTheServerWithItsStatusAndUrl() throws Exception {
		JSONObject version = App.server().data.getJSONObject("version");
		// Raising latest to 1.1 gives code 2 with the download URL in the extra info; raising
		// minimum as well gives code 3; with both back at 1.0 the code is 1.
		version.put("latest", "1.1");
		try {
			String url = withDevice(UrlConfig.getUrl("VersionCheck")).replace("@Version", AppConfig.appVersion);
			ContentBean bean = (ContentBean) new XmlLoader(url, new ResponseParser()).parse();
			assertEquals("2", bean.getCode());
			assertTrue(bean.getExtraInfo(), bean.getExtraInfo().endsWith("/sh_mbs/download/mper-upgrade.apk"));

			version.put("minimum", "1.1");
			bean = (ContentBean) new XmlLoader(url, new ResponseParser()).parse();
			assertEquals("3", bean.getCode());
		} finally {
			// Restoring in finally keeps the defaults in place even when an assertion above fails.
			version.put("latest", "1.0").put("minimum", "1.0");
		}
		String url = withDevice(UrlConfig.getUrl("VersionCheck")).replace("@Version", AppConfig.appVersion);
		assertEquals("1", ((ContentBean) new XmlLoader(url, new ResponseParser()).parse()).getCode());
	}

	@Test
	public void marketAndMenuRepliesParseIntoTheirLists() throws Exception {
		// App.server() is called only for its effect before the loaders run; its result is not
		// used.
		App.server();
		MarketInfoList markets = (MarketInfoList) new XmlLoader(withDevice(UrlConfig.getBankUrl("marketActUrl")),
				new MarketHandler()).parse();
		assertEquals("1", markets.getCode());
		assertEquals(1, markets.getMarketInfos().size());
		assertEquals("层层礼", markets.getMarketInfos().get(0).getIconName());
		assertTrue(markets.getMarketInfos().get(0).getMarketUrl().startsWith(AppConfig.serverUrl));

		MenuList menus = (MenuList) new XmlLoader(withDevice(UrlConfig.getBankUrl("DyMenuUrl")),
				new IconListParser()).parse();
		assertEquals("1", menus.getCode());
		assertEquals(2, menus.getMenus().size());
		assertEquals("D102", menus.getMenus().get(1).getId());
		// convertToMenuItems builds one MenuItem per menu; the second item's action and sort order
		// come from the D102 entry.
		List<MenuItem> items = MenuList.convertToMenuItems(menus.getMenus());
		assertEquals("DyMenu1", items.get(1).getAction());
		assertEquals(101, items.get(1).getSortOrder());
	}

	@Test
	public void anUnansweredRequestFailsTheParse() throws Exception {
		App.server();
		try {
			// The 404 reply must surface as a RuntimeException from parse; a normal return reaches
			// fail.
			new XmlLoader(AppConfig.bankBaseUrl + "no/such/page.do", new ResponseParser()).parse();
			fail("a 404 reply must not parse");
		} catch (RuntimeException expected) {
		}
	}
}
