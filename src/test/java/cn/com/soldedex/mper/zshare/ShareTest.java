/*
 * Robolectric tests that drive the share screen end to end and check what reaches WeChat. The
 * first test reaches the screen from the main screen's menu. The second opens it with a partner
 * page's extras. Each test waits for the platform panel in a dialog, clicks WeChat, and reads from
 * the ShareSDK log what Platform.share was handed. Because share here always reports an error,
 * each test also checks where that failure appears: a notification in the first test, a toast in
 * the second.
 */
package cn.com.soldedex.mper.zshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.GengDuoActivity;
import cn.com.soldedex.mper.activity.NewMainActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.zshare.panel.PlatformListHost;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

	/** The texts of the views under root, in order. */
	public static List<String> texts(View root, List<String> into) {
		// Depth-first, pre-order walk: a TextView contributes its text, a group contributes its
		// children's texts in child order, and any other view adds nothing; for example, a group
		// holding an ImageView and a TextView showing 微信 adds only 微信.
		if (root instanceof TextView) {
			into.add(((TextView) root).getText().toString());
		} else if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				texts(((ViewGroup) root).getChildAt(i), into);
			}
		}
		return into;
	}

	/** The view under root whose text is the given one. */
	public static View labelled(View root, String text) {
		// Depth-first search in which the first match wins, so of two views with the same text the
		// earlier one is returned; null when nothing under root matches.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = labelled(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The share panel that the screen shows in a dialog once the platforms are loaded. */
	public static View panel() {
		// Waiting for the WeChat label, not just for the dialog, means the platform entries are
		// present before the panel is read.
		App.idleUntil(() -> ShadowDialog.getLatestDialog() != null
				&& labelled(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "微信") != null);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		View panel = labelled(dialog.getWindow().getDecorView(), "微信");
		// Climbs from the label to the enclosing PlatformListHost; with no such ancestor the climb
		// ends in an exception instead of returning.
		while (!(panel instanceof PlatformListHost)) {
			panel = (View) panel.getParent();
		}
		return panel;
	}

	/** What the stand-in platform was handed, as it logged it. */
	public static String handed(String platform) {
		String handed = null;
		// Keeps the last matching line, so after several shares the latest parameters win; null
		// when the platform logged nothing.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ShareSDK")) {
			// The prefix matches Platform.share's log format: the platform name, " was handed ",
			// then the parameters map.
			if (item.msg.startsWith(platform + " was handed ")) {
				handed = item.msg;
			}
		}
		return handed;
	}

	@Test
	public void shareLoveListsThePlatformsAndHandsTheChosenOneTheAppsText() throws Exception {
		NewMainActivity main = App.startMain();
		((RadioGroup) main.findViewById(R.id.rdoMain)).check(R.id.rdoMainFour);
		App.idleUntil(() -> true);
		Thread.sleep(1000);
		ListView list = GengDuoActivity.menuList;
		int position = 0;
		// Linear scan with no bound check for the item whose action is ShareLove.
		while (!"ShareLove".equals(((MenuItem) list.getAdapter().getItem(position)).getAction())) {
			position++;
		}
		// Clicks with a freshly built row view, passing the position as both position and id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		Intent next = App.nextStarted(main);
		assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());

		Robolectric.buildActivity(ShareActivity.class, next).setup();
		View panel = panel();
		// The labels in depth-first order: exactly four entries, and no other text in the panel.
		assertEquals("[微信, QQ, QQ空间, 短信]", texts(panel, new ArrayList<String>()).toString());
		((View) labelled(panel, "微信").getParent()).performClick();
		App.idleUntil(() -> true);

		String handed = handed("Wechat");
		assertTrue(handed, handed.contains("title=手机银行"));
		assertTrue(handed, handed.contains("text=我正在使用手机银行，方便快捷，推荐给你！"));
		assertTrue(handed, handed.contains("titleUrl=http://mobile.example/m/m/"));
		NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		// On this route the failure shows as the first posted notification, which is why no toast
		// is expected below.
		String result = shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getContentText().toString();
		assertTrue(result, result.startsWith("分享到Wechat失败："));
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void thePartnerPagesShareOffersWeChatAloneWithTheMarketsWordsAndThePagesLink() throws Exception {
		App.startMain();
		MobileBankApplication app = MobileBankApplication.getInstance();
		// The partner share takes its title, words and image from the market info, so that info
		// must be loaded first.
		assertTrue(App.idleUntil(() -> app.getMarketInfo() != null));
		Intent intent = new Intent(app, ShareActivity.class);
		// With this extra the panel offers WeChat alone, as the next assertion shows.
		intent.putExtra("CCL", "CCL");
		intent.putExtra("shareUrl", AppConfig.serverUrl + "ccl/entry");
		Robolectric.buildActivity(ShareActivity.class, intent).setup();
		View panel = panel();
		assertEquals("[微信]", texts(panel, new ArrayList<String>()).toString());
		((View) labelled(panel, "微信").getParent()).performClick();
		App.idleUntil(() -> true);

		String handed = handed("Wechat");
		assertTrue(handed, handed.contains("url=" + AppConfig.serverUrl + "ccl/entry"));
		assertTrue(handed, handed.contains("title=" + app.getMarketInfo().getShareTitle()));
		assertTrue(handed, handed.contains("text=" + app.getMarketInfo().getShareWords()));
		assertTrue(handed, handed.contains("imageUrl=" + app.getMarketInfo().getShareUrl()));
		// On this route the same failure reaches the user as a toast.
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享到Wechat失败："));
	}
}
