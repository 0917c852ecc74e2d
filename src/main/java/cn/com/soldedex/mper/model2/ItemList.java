/*
 * Creates its Item list on the first getItems call, so callers never receive null from it.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class ItemList extends BaseBean {
  	/** 表项 */
	private List<Item> items;
	
	public List<Item> getItems(){
		if (items==null){
			items = new ArrayList<Item>();
		}
		return items;
	}
}
