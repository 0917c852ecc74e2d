package cn.com.soldedex.mper.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of rows on a NewModel menu page.
 */
public class MenuGroup {
	private String desc = "";
	/**
	 * No setter: rows are added through the list getItems returns, which is this list itself.
	 */
	private List<MenuEntry> items = new ArrayList<MenuEntry>();

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public List<MenuEntry> getItems() {
		return items;
	}
}
