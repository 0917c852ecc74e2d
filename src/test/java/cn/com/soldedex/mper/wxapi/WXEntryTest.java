/*
 * Starts WXEntryActivity with the extras that WeChat sends and checks the three kinds of intent it
 * handles. A getMessage request launches Splash, a showMessage request shows its ext info as a
 * toast, and a response code shows a toast saying the share returned; in each case the entry
 * screen finishes.
 */
package cn.com.soldedex.mper.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.Splash;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.openapi.WXAPIFactory;

@RunWith(RobolectricTestRunner.class)
public class WXEntryTest {

	/** WeChat calls the entry screen with what it brings, as the stand-in for WeChat puts it in the intent. */
	private static WXEntryActivity fromWeChat(Intent intent) {
		intent.setClass(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
		return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
	}

	@Test
	public void weChatsMessagesBringTheAppForwardOrShowAndItsResponseShowsItsResult() {
		WXEntryActivity entry = fromWeChat(new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, "getMessage"));
		Intent launched = shadowOf(entry).getNextStartedActivity();
		// The entry screen was just created, so the next started intent is the one it launched.
		assertEquals(Splash.class.getName(), launched.getComponent().getClassName());
		assertTrue(entry.isFinishing());

		entry = fromWeChat(new Intent().putExtra(WechatHandlerActivity.EXTRA_REQUEST, "showMessage")
				.putExtra(WechatHandlerActivity.EXTRA_EXT_INFO, "来自微信的消息"));
		assertEquals("来自微信的消息", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());

		// A response intent carries only the code, here 0, and no request.
		entry = fromWeChat(new Intent().putExtra(WXAPIFactory.EXTRA_RESPONSE_CODE, 0));
		assertEquals("微信分享已返回", ShadowToast.getTextOfLatestToast());
		assertTrue(entry.isFinishing());
	}
}
