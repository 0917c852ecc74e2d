/*
 * Drives the account QR-code screen under Robolectric from start to end. The page's JavaScript
 * bridge opens CreateCodeViewActivity, and the test reads back the name, the number and the
 * decoded QR text. It then saves the image twice, shares it and goes back. The steps share one
 * code screen and the file written by the first save. That file's path must come back in the share
 * intent and in what the share panel hands on, so the save has to come before the second save and
 * before the share.
 */
package cn.com.soldedex.mper.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.UrlConfig;
import cn.com.soldedex.mper.host.App;
import cn.com.soldedex.mper.webkitjsimpl.BankPage;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;
import cn.com.soldedex.mper.zshare.ShareTest;

@RunWith(RobolectricTestRunner.class)
public class AccountCodeTest {

	/** The text of the QR code that the screen shows. */
	static String decode(ImageView image) throws Exception {
		// Casts to BitmapDrawable; any other drawable fails the cast, which fails the test.
		Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
		// One ARGB int per pixel; with the stride equal to the width, getPixels fills the array
		// row after row.
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		// Only fully transparent pixels (alpha 0) are replaced; every other pixel keeps its
		// colour.
		for (int i = 0; i < pixels.length; i++) {
			// The page's light background shows through where the code is transparent.
			pixels[i] = Color.alpha(pixels[i]) == 0 ? Color.WHITE : pixels[i];
		}
		// HybridBinarizer turns luminance into black and white; QRCodeReader.decode throws when no
		// code is found, and that exception fails the test.
		RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
		return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
	}

	@Test
	public void thePagesAccountCodeShowsSavesAndShares() throws Exception {
		BankPage page = BankPage.open();
		NewMainActivity main = page.main;
		SysClientJsImpl bridge = page.bridge;
		// AcName and AcNo are expected as the two labels and ProduceId as the text inside the QR
		// code, as the asserts below check.
		bridge.toCreateCodeView("{\"AcName\":\"张三\",\"AcNo\":\"6222000011112222\",\"ProduceId\":\"ACC:6222000011112222\"}");
		// Pumps the main looper until the tab shows the code screen, which the bridge opens
		// asynchronously.
		App.idleUntil(() -> App.shown(main) instanceof CreateCodeViewActivity);
		CreateCodeViewActivity code = (CreateCodeViewActivity) App.shown(main);
		assertEquals("张三", ((TextView) code.findViewById(R.id.tv_encode_name)).getText().toString());
		assertEquals("6222000011112222", ((TextView) code.findViewById(R.id.tv_encode_num)).getText().toString());
		assertEquals("ACC:6222000011112222", decode((ImageView) code.findViewById(R.id.ivCodeView)));

		code.findViewById(R.id.btnSaveCodeView).performClick();
		assertEquals("二维码保存成功！", ShadowToast.getTextOfLatestToast());
		// Only media-scanner broadcasts are counted; the single expected one names the saved file
		// in its data URI.
		List<Intent> scans = new ArrayList<Intent>();
		for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(sent.getAction())) {
				scans.add(sent);
			}
		}
		assertEquals(1, scans.size());
		File saved = new File(scans.get(0).getData().getPath());
		assertTrue(saved.length() > 0);
		// The second save of the same code finds the file from the first save and only reports it.
		code.findViewById(R.id.btnSaveCodeView).performClick();
		assertEquals("此二维码图片在相册中已经存在！", ShadowToast.getTextOfLatestToast());

		code.findViewById(R.id.btnShareCodeView).performClick();
		// The share button starts ShareCodeActivity, whose intent must carry the saved file's
		// path.
		Intent share = App.nextStarted(main);
		assertEquals(ShareCodeActivity.class.getName(), share.getComponent().getClassName());
		assertEquals(saved.getPath(), share.getStringExtra("path"));
		// Robolectric does not run started activities by itself, so the captured intent is
		// launched here.
		Robolectric.buildActivity(ShareCodeActivity.class, share).setup();
		// The panel shows the text above the platforms.
		View panel = ShareTest.panel();
		assertEquals("[我正在使用手机银行，方便快捷，推荐给你！, 微信, QQ, QQ空间, 短信]",
				ShareTest.texts(panel, new ArrayList<String>()).toString());
		((View) ShareTest.labelled(panel, "微信").getParent()).performClick();
		App.idleUntil(() -> true);
		// handed returns what was passed to the share platform; the image path and the configured
		// share title must be in it, and the latest toast must report that sharing failed.
		String handed = ShareTest.handed("Wechat");
		assertTrue(handed, handed.contains("imagePath=" + saved.getPath()));
		assertTrue(handed, handed.contains("title=" + MobileBankApplication.getInstance().getMarketInfo().getShareTitle()));
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("分享到Wechat失败："));

		// Back takes the code screen off the tab and opens the page it came from in its place.
		int depth = OneGroupActivity.instance.getActivityStack().size();
		code.findViewById(R.id.btnTopLeft).performClick();
		App.idleUntil(() -> App.shown(main) != code);
		// The stack depth stays the same because the code screen is replaced, not merely popped.
		assertEquals(depth, OneGroupActivity.instance.getActivityStack().size());
		assertEquals(UrlConfig.getBankUrl("CODE_GOBACK_URL"), ((NewBBarActivity) App.shown(main)).getIntent().getStringExtra("url"));
	}
}
