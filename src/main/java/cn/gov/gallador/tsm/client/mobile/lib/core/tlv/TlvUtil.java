package cn.gov.gallador.tsm.client.mobile.lib.core.tlv;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BER-TLV parsing as EMV/PBOC cards use it, and the hex forms of tags and values.
 */
public class TlvUtil {

	private static final char[] HEX = "0123456789ABCDEF".toCharArray();

	/**
	 * Tag as upper-case hex of even length without prefix, e.g. 0x5A gives "5A", 0x9F38 gives
	 * "9F38".
	 */
	public static String intToHexString(int tag) {
		String str = Integer.toHexString(tag).toUpperCase();
		if (str.length() % 2 == 1) {
			str = "0" + str;
		}
		return str;
	}

	/**
	 * len bytes from off as upper-case hex without blanks.
	 */
	public static String toHexString(byte[] data, int off, int len) {
		StringBuilder sb = new StringBuilder(len * 2);
		for (int i = off; i < off + len; i++) {
			// >> 4 keeps the sign of a byte, so & 0x0F is needed: 0x9F is -97, -97 >> 4 is -7, and
			// -7 & 0x0F is 9.
			sb.append(HEX[(data[i] >> 4) & 0x0F]);
			sb.append(HEX[data[i] & 0x0F]);
		}
		return sb.toString();
	}

	/**
	 * Parses the TLV objects that follow each other in data[off..end). Bytes 00 before, between or
	 * after objects are padding (EMV Book 3 Annex B) and are skipped. A length running past end
	 * throws IllegalArgumentException.
	 */
	public static List<TlvNode> parse(byte[] data, int off, int end) {
		List<TlvNode> list = new ArrayList<TlvNode>();
		while (off < end) {
			if (data[off] == 0x00) {
				off++;
				continue;
			}
			// Tag: a first byte with all low 5 bits set goes on while the next byte has bit 8 set.
			int first = data[off++] & 0xFF;
			int tag = first;
			// For 9F 38, 0x9F & 0x1F is 0x1F and 0x38 has bit 8 clear, so the tag is 0x9F38. An
			// int holds four tag bytes, so a longer tag keeps its last four.
			if ((first & 0x1F) == 0x1F) {
				int b;
				do {
					checkRange(off, end);
					b = data[off++] & 0xFF;
					tag = (tag << 8) | b;
				} while ((b & 0x80) != 0);
			}
			// Length: one byte, or 81/82/83 followed by that many length bytes.
			checkRange(off, end);
			int len = data[off++] & 0xFF;
			// 81 80 gives 128, and 82 01 00 gives 256. A lone 80 gives 0.
			if ((len & 0x80) != 0) {
				int count = len & 0x7F;
				len = 0;
				for (int i = 0; i < count; i++) {
					checkRange(off, end);
					len = (len << 8) | (data[off++] & 0xFF);
				}
			}
			// len < 0 catches a four-byte length with its top bit set.
			if (len < 0 || off + len > end) {
				throw new IllegalArgumentException("TLV长度超出数据范围，标签" + intToHexString(tag));
			}
			// Only the first tag byte decides the constructed flag. The value is a copy, so nodes
			// never share data's array.
			list.add(new TlvNode(tag, Arrays.copyOfRange(data, off, off + len), (first & 0x20) != 0));
			off += len;
		}
		return list;
	}

	private static void checkRange(int off, int end) {
		if (off >= end) {
			throw new IllegalArgumentException("TLV数据不完整");
		}
	}
}
