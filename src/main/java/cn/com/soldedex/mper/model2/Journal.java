/*
 * Keeps AccountInfo entries in insertion order on top of BaseBean; getEntries returns the backing
 * list itself.
 */
package cn.com.soldedex.mper.model2;

import java.util.ArrayList;
import java.util.List;

public class Journal extends BaseBean {
	private List<AccountInfo> entries = new ArrayList<AccountInfo>();
	
	public List<AccountInfo> getEntries() {
		return entries;
	}
	public void addEntry(AccountInfo row) {
		entries.add(row);
	}
}
