package cn.gov.gallador.tsm.client.mobile.lib.core.util;

import java.util.ArrayList;
import java.util.List;

import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvNode;
import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvUtil;

/**
 * Hex text and bytes of APDUs, and the TLV objects of a card reply.
 */
public class HexUtil {

	/**
	 * "00A40400" gives {0x00, 0xA4, 0x04, 0x00}; either case is read. Odd length or a non-hex
	 * character throws NumberFormatException.
	 */
	public static byte[] bytesFromHexStringNoBlank(String hex) {
		// A null hex throws NullPointerException, and "" gives an empty array.
		if (hex.length() % 2 != 0) {
			throw new NumberFormatException("十六进制字符串长度为奇数：" + hex);
		}
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			// Character.digit also accepts other Unicode digits, such as fullwidth ones.
			int high = Character.digit(hex.charAt(i * 2), 16);
			int low = Character.digit(hex.charAt(i * 2 + 1), 16);
			if (high < 0 || low < 0) {
				throw new NumberFormatException("非十六进制字符：" + hex);
			}
			data[i] = (byte) ((high << 4) | low);
		}
		return data;
	}

	/**
	 * Upper-case hex without blanks, e.g. "9000".
	 */
	public static String toHexStringNoBlank(byte[] data) {
		return TlvUtil.toHexString(data, 0, data.length);
	}

	/**
	 * Upper-case hex with a blank between bytes, e.g. "6F 1A 84 08", for logs.
	 */
	public static String toHexString(byte[] data) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			if (i > 0) {
				sb.append(' ');
			}
			sb.append(TlvUtil.toHexString(data, i, 1));
		}
		return sb.toString();
	}

	/**
	 * Every TLV object of a card reply (data objects followed by the 2-byte status word, which is
	 * not parsed), templates first and then the objects inside them, in the order they stand: a
	 * SELECT reply gives 6F, 84, A5, 50, ..., 9F38, ...; a READ RECORD reply gives 70, 57, 5F20, ...
	 */
	public static List<TlvNode> getNodes(String hexReply) {
		byte[] data = bytesFromHexStringNoBlank(hexReply);
		List<TlvNode> list = new ArrayList<TlvNode>();
		// A reply of 2 bytes or fewer, e.g. "9000" alone, gives an empty list. The last 2 bytes
		// are dropped whatever they hold.
		if (data.length > 2) {
			// Bad hex throws NumberFormatException and bad TLV throws IllegalArgumentException.
			// NumberFormatException extends IllegalArgumentException, so one catch takes both.
			addAll(list, TlvUtil.parse(data, 0, data.length - 2));
		}
		return list;
	}

	private static void addAll(List<TlvNode> list, List<TlvNode> nodes) {
		for (TlvNode node : nodes) {
			list.add(node);
			addAll(list, node.getNodes());
		}
	}
}
