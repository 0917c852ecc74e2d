package cn.gov.gallador.component.client.mobile.android.util;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import cn.com.soldedex.mper.util.crypto.Base64Codec;

/**
 * Helpers shared by the card component: the date form of the "key=value&" messages, the checks
 * that go through the native library, the command values and the encoding of a result.
 */
public class CommonUtils {

	/**
	 * 报文中交易日期的格式，精确到秒
	 */
	public DateFormat dfdate = new SimpleDateFormat("yyyyMMddHHmmss");

	/**
	 * Command fragments and tag names by key; the R.string ids of this package name the same keys.
	 */
	private static final TagConfigMap TAG_CONFIG = new TagConfigMap();

	/**
	 * Reads a date written by dfdate.
	 */
	public Date toDateFromString(String str) throws ParseException {
		return dfdate.parse(str);
	}

	/**
	 * Checks the answer of the native authorisation (ComponentNative.invorkMethord): it passes
	 * when the library answers the component's success code "1000".
	 */
	public boolean getCompareStr(String str) {
		return "1000".equals(str);
	}

	/**
	 * 卡类型校验，由本地库判断卡BIN是否可用
	 * 
	 * @return 0 when the card may be used, else the reason code
	 */
	public static int checkVersion(String cardBIN) {
		return new ComponentNative().checkVersion(cardBIN);
	}

	/**
	 * 卡BIN：主账号的前6位
	 */
	public static String getCardBIN(String pan) {
		if (pan == null || pan.length() < 6) {
			return pan;
		}
		return pan.substring(0, 6);
	}

	/**
	 * Message for a non-zero result of checkVersion.
	 */
	public static String getCheckVersionRTN(int code) {
		return "卡片不在支持范围内(" + code + ")";
	}

	/**
	 * Encodes a result for the page: UTF-8 bytes, ByteEncryptor.encryptString, then Base64.
	 */
	public static String encodeStrFromStr(String str) throws UnsupportedEncodingException {
		byte[] data = ByteEncryptor.encryptString(str.getBytes("utf-8"));
		return Base64Codec.encode(data);
	}

	/**
	 * Value of a command fragment or tag name. The component ships no string resources, so the
	 * value comes from TagConfigMap by its key, the name of the R.string id.
	 */
	public static String getResourcesValue(int resId, String key) {
		return (String) TAG_CONFIG.map.get(key);
	}
}
