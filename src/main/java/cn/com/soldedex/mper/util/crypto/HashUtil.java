package cn.com.soldedex.mper.util.crypto;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests, used as cache keys and to sign or check requests.
 */
public class HashUtil {

	/**
	 * MD5 of the UTF-8 bytes of text as 32 lower-case hex digits, e.g. "" gives
	 * "d41d8cd98f00b204e9800998ecf8427e".
	 */
	public static String hash(String text) throws NoSuchAlgorithmException {
		// Needs UTF-8, so the same text gives the same digest on every device.
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder(digest.length * 2);
		for (byte b : digest) {
			// High nibble first; the mask drops sign extension, so byte 0xd4 gives "d4" and not a
			// negative digit.
			sb.append(Character.forDigit((b >> 4) & 0xf, 16));
			sb.append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
