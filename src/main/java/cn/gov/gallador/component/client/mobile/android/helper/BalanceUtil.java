package cn.gov.gallador.component.client.mobile.android.helper;

import java.math.BigDecimal;
import java.util.List;

import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvNode;
import cn.gov.gallador.tsm.client.mobile.lib.core.tlv.TlvUtil;
import cn.gov.gallador.tsm.client.mobile.lib.core.util.HexUtil;

/**
 * 电子现金余额
 */
public class BalanceUtil {

	/**
	 * Reads the e-cash balance (9F79, 6 bytes of BCD in fen) from the reply of GET DATA 80CA9F7900
	 * and gives it in yuan, e.g. "9F7906000000001234" + "9000" gives "12.34".
	 */
	public static String getStrBalance(byte[] getDataReply) {
		List<TlvNode> list = HexUtil.getNodes(HexUtil.toHexStringNoBlank(getDataReply));
		for (int i = 0; i < list.size(); i++) {
			TlvNode node = list.get(i);
			if (node.getTag() == 0x9F79) {
				String fen = TlvUtil.toHexString(node.getValue(), 0, node.length);
				// movePointLeft(2) turns fen into yuan and leading zeros drop: 000000001234 gives
				// 12.34, all zeros give 0.00.
				return new BigDecimal(fen).movePointLeft(2).toPlainString();
			}
		}
		// A reply without 9F79 throws rather than reading as zero.
		throw new IllegalArgumentException("GET DATA应答不含电子现金余额9F79");
	}
}
