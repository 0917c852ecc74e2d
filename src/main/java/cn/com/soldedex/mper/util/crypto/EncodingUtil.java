package cn.com.soldedex.mper.util.crypto;

import android.util.Base64;

/**
 * 
 * 
 * @ClassName: EncodingUtil
 * @Description: 数据编码，解码小工具
 * 
 */
public class EncodingUtil {

	public static final char[] HEX_CHARS = "0123456789abcdef".toCharArray();

	
	/**
	 * @Description:Base64加密
	 * @param data 待加密字节数组
	 * @return String
	 */
	public static String encodeToString(byte[] data) {
		// Encoding uses Base64Codec while decoding uses android.util.Base64. The Base64 text is
		// ASCII, so the platform charset in getBytes does not change the bytes.
		return Base64Codec.encode(data);
	}

	/**
	 * 
	 * @Description:Base64解密
	 * @param str
	 *            待解密字符串
	 * @return byte[]
	 */
	public static byte[] decodeBase64(String str) {
		return Base64.decode(str.getBytes(), Base64.DEFAULT);
	}

}
