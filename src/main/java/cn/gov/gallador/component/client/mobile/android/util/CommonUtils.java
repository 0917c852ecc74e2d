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
	 * Command fragments and tag names by key; the app's R.string ids of the same names hold the
	 * same values.
	 */
	private static final TagConfigMap TAG_CONFIG = new TagConfigMap();

	/**
	 * Reads a date written by dfdate.
	 */
	public Date toDateFromString(String str) throws ParseException {
		// Expects 14 digits, year down to second, read in the default time zone. SimpleDateFormat
		// keeps state while parsing, so one CommonUtils should not parse on two threads at once.
		return dfdate.parse(str);
	}

	/**
	 * 授权校验：checks the answer of the native authorisation (ComponentNative.invorkMethord). The
	 * value that answer must match is held by the native library alone, not in these sources, so
	 * no answer is accepted here: the check refuses.
	 */
	public boolean getCompareStr(String str) {
		return false;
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
		// Null and values under 6 characters come back unchanged, so the result may be null or
		// short. "6222000011112222" gives "622200".
		if (pan == null || pan.length() < 6) {
			return pan;
		}
		return pan.substring(0, 6);
	}

	/**
	 * Message for a non-zero result of checkVersion.
	 */
	public static String getCheckVersionRTN(int code) {
		// Code 3 gives "卡片不在支持范围内(3)".
		return "卡片不在支持范围内(" + code + ")";
	}

	/**
	 * Encodes a result for the page: UTF-8 bytes, ByteEncryptor.encryptString, then Base64.
	 */
	public static String encodeStrFromStr(String str) throws UnsupportedEncodingException {
		// A null str throws NullPointerException. Every Java runtime has UTF-8, so the declared
		// exception does not arise here.
		byte[] data = ByteEncryptor.encryptString(str.getBytes("utf-8"));
		return Base64Codec.encode(data);
	}

	/**
	 * Value of a command fragment or tag name: the string resource resId, whose name is the key.
	 * With no Context here the value is read from TagConfigMap by that key.
	 */
	public static String getResourcesValue(int resId, String key) {
		return (String) TAG_CONFIG.map.get(key);
	}
}
