package cn.gov.gallador.tsm.client.mobile.lib.core.tlv;

import java.util.ArrayList;
import java.util.List;

/**
 * One BER-TLV data object. A constructed object (bit 0x20 of its first tag byte, e.g. 6F, 70, A5,
 * BF0C) also holds the objects inside its value as child nodes.
 */
public class TlvNode {

	private int tag;

	private byte[] value;

	/**
	 * Number of bytes in the value.
	 */
	public int length;

	private List<TlvNode> nodes = new ArrayList<TlvNode>();

	/**
	 * The children are parsed here, so a malformed inner value throws IllegalArgumentException
	 * from this constructor and so from the outer parse.
	 */
	TlvNode(int tag, byte[] value, boolean constructed) {
		this.tag = tag;
		this.value = value;
		this.length = value.length;
		if (constructed) {
			nodes = TlvUtil.parse(value, 0, value.length);
		}
	}

	/**
	 * @return the tag with all its bytes, e.g. 0x9F38
	 */
	public int getTag() {
		return tag;
	}

	/**
	 * The array itself is returned, so a caller's changes show in the node.
	 */
	public byte[] getValue() {
		return value;
	}

	/**
	 * @return the objects directly inside a constructed object; empty for a primitive one
	 */
	public List<TlvNode> getNodes() {
		return nodes;
	}
}
