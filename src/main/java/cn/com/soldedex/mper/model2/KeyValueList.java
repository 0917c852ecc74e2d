/*
 * Collects KeyValue entries beside the base response fields; getItems returns the same list that
 * addItem appends to.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class KeyValueList extends BaseBean {
	private List<KeyValue> items = new ArrayList<KeyValue>();

	public List<KeyValue> getItems(){
		return items;
	}
	
	public void addItem(KeyValue item){
		items.add(item);
	}
}
