/*
 * Holds a key code and its label, both set once in the constructor, with no setters.
 */
package cn.com.soldedex.mper.views.keyboard;

public class KeyLabelPair {
	private Integer code;
	private String label;

	public KeyLabelPair(Integer code, String label) {
		this.code = code;
		this.label = label;
	}

	public Integer getCode() {
		return code;
	}

	public String getLabel() {
		return label;
	}
}
