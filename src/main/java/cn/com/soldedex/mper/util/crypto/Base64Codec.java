/*
 * Encodes bytes to standard Base64 with the + and / alphabet and = padding, and decodes such text
 * back to bytes. encode packs every 3 bytes into a 24-bit value and emits four 6-bit characters,
 * padding a 1- or 2-byte tail; decode feeds groups of four characters through charToValue into a
 * ByteArrayOutputStream.
 */
package cn.com.soldedex.mper.util.crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 
 * <p>Description: Base64编码，解码工具</p>
 */
public class Base64Codec {

	/** 编码轮询表 */
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * 
	 * <p>Description: 将Base64字符转换为对应的6位值</p>
	 * @param ch
	 * @return 
	 */
	private static int charToValue(char ch) {
		int ret = 0x00;
		if (ch >= 'A' && ch <= 'Z') {
			ret = ch - 'A';
		} else if (ch >= 'a' && ch <= 'z') {
			ret = ch - 'a' + 26;
		} else if (ch >= '0' && ch <= '9') {
			ret = ch - '0' + 26 + 26;
		} else {
			switch (ch) {
			case '+':
				ret = 62;
				break;
			case '/':
				ret = 63;
				break;
			// Padding counts as zero so a padded group still sums to a 24-bit value;
			// decodeToStream stops before writing the bytes it stands for.
			case '=':
				ret = 0;
				break;
			default:
				throw new RuntimeException("unexpected code: " + ch);
			}
		}
		return ret;
	}

	/**
	 * 
	 * @param data 待加密数据
	 * @return String Base64加密后字符串
	 */
	public static String encode(byte[] data) {
		int len = data.length;
		StringBuffer buf = new StringBuffer(data.length * 3 / 2);
		int end = len - 3;
		int i = 0;
		int line = 0;
		while (i <= end) {
			int d = ((((int) data[i]) & 0xff) << 16)
					| ((((int) data[i + 1]) & 0xff) << 8)
					| (((int) data[i + 2]) & 0xff);

			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append(ALPHABET[(d >> 6) & 0x3f]);
			buf.append(ALPHABET[d & 0x3f]);
			i += 3;
			if (line >= 14) {
				line = 0;
			} else {
				line++;
			}
		}
		// Two-byte tail, e.g. 0x4D 0x61 gives d = 0x4D6100, whose 6-bit groups 19, 22, 4 emit T,
		// W, E, then one = replaces the fourth character.
		if (i == 0 + len - 2) {
			int d = ((((int) data[i]) & 0xff) << 16)
					| ((((int) data[i + 1]) & 255) << 8);
			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append(ALPHABET[(d >> 6) & 0x3f]);
			buf.append("=");
		} else if (i == 0 + len - 1) {
			int d = (((int) data[i]) & 0x0ff) << 16;
			buf.append(ALPHABET[(d >> 18) & 0x3f]);
			buf.append(ALPHABET[(d >> 12) & 0x3f]);
			buf.append("==");
		}
		return buf.toString();
	}

	/**
	 * 
	 * <p>Description: 解码字符串并写入输出流</p>
	 * @param encoded
	 * @param out
	 * @throws IOException 
	 */
	private static void decodeToStream(String encoded, OutputStream out)
			throws IOException {
		int len = encoded.length();
		int i = 0;
		while (true) {
			// Characters at or below space, newlines included, are skipped only between groups;
			// each group must be four contiguous characters, or charAt throws
			// StringIndexOutOfBoundsException.
			while (i < len && encoded.charAt(i) <= ' ') {
				i++;
			}
			if (i == len) {
				return;
			}
			int d = (charToValue(encoded.charAt(i)) << 18)
					+ (charToValue(encoded.charAt(i + 1)) << 12)
					+ (charToValue(encoded.charAt(i + 2)) << 6)
					+ (charToValue(encoded.charAt(i + 3)));
			out.write((d >> 16) & 0x0ff);
			// A = in the third position means the group encoded one byte, in the fourth two bytes;
			// either ends decoding, so text after a padded group is ignored.
			if (encoded.charAt(i + 2) == '=') {
				return;
			}
			out.write((d >> 8) & 0x0ff);
			if (encoded.charAt(i + 3) == '=') {
				return;
			}
			out.write(d & 0x0ff);
			i += 4;
		}
	}

	/**
	 * 
	 * Description: 解码字符串
	 * @param encoded
	 * @return byte[]
	 */
	public static byte[] decode(String encoded) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			decodeToStream(encoded, out);
		} catch (IOException exp) {
			throw new RuntimeException();
		}
		byte[] ret = out.toByteArray();
		try {
			out.close();
		} catch (IOException exp) {
			System.err.println("Error while decoding BASE64: "
							+ exp.toString());
		}
		return ret;
	}

}
