/*
 * Key, value and extra strings, all null until set; key has a setter but no getter.
 */
package cn.com.soldedex.mper.model2;

public class KeyValue {
	private String key;
	private String value;
	private String extra;
	
	public String getValue() {
		return value;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getExtra() {
		return extra;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public void setExtra(String extra) {
		this.extra = extra;
	}
}
