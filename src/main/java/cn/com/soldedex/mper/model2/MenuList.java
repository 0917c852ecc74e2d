/*
 * Holds the menu entries of a response and converts them into MenuItem objects in list order.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class MenuList extends BaseBean {
	private List<MenuEntry> menus = new ArrayList<MenuEntry>();

	public List<MenuEntry> getMenus(){
		return menus;
	}
	
	public void addMenu(MenuEntry entry){
		menus.add(entry);
	}
	
	/**
	 * Each entry gets a name and a number from its position: index 0 gives "DyMenu0" and 100, and
	 * index 2 gives "DyMenu2" and 102. The visible flag goes to setLink, and a null list throws
	 * NullPointerException.
	 */
	public static ArrayList<MenuItem> convertToMenuItems(List<MenuEntry> menuEntrys){
		ArrayList<MenuItem> menuItems = new ArrayList<MenuItem>();
		int index = 0;
		for (MenuEntry entry:menuEntrys){
			MenuItem item = new MenuItem(entry.getTitle(), entry.getType(), entry.getLinkUrl(), 
					entry.getGroupId(), "DyMenu"+String.valueOf(index),
					entry.getIconUrl(), entry.getSortKey(), index+100);
			item.setLink(entry.isVisible());
			menuItems.add(item);
			index++;
		}
		return menuItems;
	}
}
