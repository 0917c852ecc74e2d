package cn.com.soldedex.mper.model2;

/**
 * A menu item of AppConfig.itemList: its key and the text colour (hex, e.g. "#333333") its label
 * is drawn in.
 */
public class Item {
	private final String key;
	/**
	 * Both fields are final, so an Item never changes; the colour string is not checked.
	 */
	private final String textColor;

	public Item(String key, String textColor) {
		this.key = key;
		this.textColor = textColor;
	}

	public String getKey() {
		return key;
	}

	public String getTextColor() {
		return textColor;
	}
}
