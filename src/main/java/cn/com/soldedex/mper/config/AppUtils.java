/*
 * Static helpers used across the screens. They give null-safe checks for strings and collections,
 * fixed-scale decimal strings, whole-stream reading, the device id, WebView JavaScript bridge
 * setup, resolution of the image cache folder, menu-item lookup in AppConfig.itemList, and hex
 * colour parsing. None of them keeps state except the shared DecimalFormat.
 */
package cn.com.soldedex.mper.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import cn.com.soldedex.mper.webkitjsimpl.MsgClientJsImpl;
import cn.com.soldedex.mper.webkitjsimpl.SysClientJsImpl;
import cn.com.soldedex.mper.model2.Item;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collection;

/**
 * Utility class for generic functions
 * 
 */
public class AppUtils {
	/**
	 * The pattern always gives two fraction digits and at least one integer digit, so 0.5 is
	 * written as "0.50" and 3.14159 as "3.14".
	 */
	static DecimalFormat decimalFormat = new DecimalFormat("##0.00");

	public static String formatDouble(double d, int scale, boolean isZero) {
		return decimalFormat.format(d);

	}

	/**
	 * Returns "" when the telephony service gives no id, so callers never get null.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		String szImei;
		if (tm.getDeviceId() != null) {
			szImei = tm.getDeviceId();
		} else {
			szImei = "";
		}
		return szImei;
	}

	/**
	 * Each line read is written back with "\n", so the result always ends in a newline and CRLF
	 * line endings become "\n". The stream is closed even when reading fails. A null stream gives
	 * "".
	 */
	public static String readStream(InputStream in) throws IOException {
		String content = "";
		if (in != null) {
			StringBuilder sb = new StringBuilder();
			try {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(in, "UTF-8"));
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line).append("\n");
				}
			} finally {
				in.close();
			}
			content = sb.toString();
		}
		return content;
	}

	/**
	 * Dividing by one at the given scale with HALF_UP rounds to exactly that many fraction digits:
	 * "2.345" with scale 2 gives "2.35", and "5" with scale 2 gives "5.00". Text that is not a
	 * number makes the BigDecimal constructor throw.
	 */
	public static String scaleDecimal(String numberValue, int scale) {
		if (scale < 0) {
			throw new IllegalArgumentException(
					"The scale must be a positive integer or zero");
		}
		BigDecimal transNumberValue = new BigDecimal(numberValue);
		transNumberValue = transNumberValue.divide(
				new BigDecimal("1"), scale, BigDecimal.ROUND_HALF_UP);
		numberValue = transNumberValue.toString();

		return numberValue;
	}

	/**
	 * Rounds first through scaleDecimal, then counts the digits after the point. When isZero is
	 * set and there are fewer than scale, it appends zeros to reach that count.
	 */
	public static String formatWithZeros(String numberValue, int scale,
			boolean isZero) {
		numberValue = scaleDecimal(numberValue, scale);
		String rightPart = numberValue.substring(
				numberValue.indexOf(".") + 1, numberValue.length());
		if (rightPart.length() < scale && isZero) {
			for (int i = 0; i < scale - rightPart.length(); i++) {
				numberValue += "0";
			}
		}
		return numberValue;
	}

	/**
	 * Only null and "" count as empty; a string of blanks counts as non-empty.
	 */
	public static boolean isNotEmpty(String str) {
		if (str != null && !"".equals(str)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isEmpty(String str) {
		return !AppUtils.isNotEmpty(str);

	}

	/**
	 * 功能: 判断集合类是否非空
	 * 
	 * @param coll
	 * @return
	 */
	public static boolean isCollectionNotEmpty(Collection coll) {
		// Null-safe, so callers can pass a list that has not been loaded yet.
		return (null != coll && coll.size() > 0);
	}

	/**
	 * 功能: 绑定Js接口，并获取SysClientJs以及MsgJs对象
	 * 
	 * @param webView
	 * @param optionsMenu
	 * @param context
	 * @param webContainer
	 * @param mainLinearLayout
	 * @param activity
	 * @return
	 */

	public static Object[] bindJsInterfaces(WebView webView,
			AlertDialog.Builder optionsMenu, Context context, LinearLayout webContainer, LinearLayout mainLinearLayout, Activity activity) {
		// Links msgClientJs into sysClientJs before either is registered, so the bridge is
		// complete once page scripts can reach it.
		SysClientJsImpl sysClientJs = new SysClientJsImpl(mainLinearLayout, activity,
				context, webView);
		MsgClientJsImpl msgClientJs = new MsgClientJsImpl(optionsMenu, context,
				webView, activity);
		sysClientJs.msgClient = msgClientJs;

		// Page scripts call these objects by the names "SysClientJs" and "MsgJs".
		webView.addJavascriptInterface(sysClientJs, "SysClientJs");
		webView.addJavascriptInterface(msgClientJs, "MsgJs");

		// The array order is fixed, sys first and msg second; callers pick each bridge by its
		// index.
		return new Object[] { sysClientJs, msgClientJs };
	}

	/**
	 * 功能: 获取图片缓存目录路径
	 * 
	 * @param context
	 * @return 图片缓存目录路径
	 */

	public static String getCacheRoot(Context context) {
		// Uses external storage when it is mounted and the app's internal cache folder otherwise,
		// the same rule as ImageLoader.getCacheDirPath. The returned path ends with a slash.
		File dir = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED) ? Environment
				.getExternalStorageDirectory() : context.getCacheDir();
		String cacheRoot = dir.toString() + "/"
				+ AppConfig.productImageCacheDir + "/";

		return cacheRoot;
	}

	/**
	 * 功能: 根据菜单key查询菜单Item对象
	 * 
	 * @param key
	 * @return
	 */
	public static Item findMenuItem(String key) {
		// A linear scan that returns the first item whose key equals the argument. It returns null
		// when the list is missing, empty or has no match.
		if (null != AppConfig.itemList
				&& AppUtils.isCollectionNotEmpty(AppConfig.itemList.getItems())) {
			for (Item item : AppConfig.itemList.getItems()) {
				if (item.getKey().equals(key)) {
					return item;
				}
			}
		}
		return null;
	}

	/**
	 * 功能: 字符串颜色转换
	 * 
	 * @param color
	 * @return
	 */
	public static int parseColor(String color) {

		// Expects hex without a '#', such as "FF8800", which gives 0xFFFF8800. Only the low 24
		// bits are kept, and alpha is always forced to 0xFF.
		int rgb = Integer.parseInt(color, 16);

		return 0xff << 24 | (((rgb >> 16) & 0xFF) << 16)
				| (((rgb >> 8) & 0xFF) << 8) | (rgb & 0xFF);
	}
}
