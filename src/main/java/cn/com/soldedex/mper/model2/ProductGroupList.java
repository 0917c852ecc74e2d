/*
 * Holds product group items plus a class-wide lastSelected string shared by every instance.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class ProductGroupList extends BaseBean {
	/**
	 * This field is static and public, so its value lasts as long as the loaded class. A change
	 * made through the field or through the accessors is seen everywhere.
	 */
	public static String lastSelected = "";
	private List<ProductGroupItem> items = new ArrayList<ProductGroupItem>();
	
	public static String getLastSelected(){
		return lastSelected;
	}
	
	public static void setLastSelected(String lastSelected){
		ProductGroupList.lastSelected = lastSelected;
	}
	
	public void addItem(ProductGroupItem object){
		if (items==null)
			items = new ArrayList<ProductGroupItem>();
		
		items.add(object);
	}
	
	public List<ProductGroupItem> getItems(){
		if (items==null)
			items = new ArrayList<ProductGroupItem>();
		
		return items;
	}
}
