/*
 * Orders contact items by catalog: items in the 最近收款人 catalog come first, then "@", then other
 * catalogs in string order, with "#" last.
 */
package cn.com.soldedex.mper.activity.contacts;

import java.util.Comparator;

public class ContactComparator implements Comparator {

	public int compareContacts(ContactItem first, ContactItem second) {
		if (first.getCatalog().equals("最近收款人")
				&& second.getCatalog().equals("最近收款人")) {
			return 0;
		} else if (first.getCatalog().equals("最近收款人")
				&& !second.getCatalog().equals("最近收款人")) {
			return -1;
		} else if (!first.getCatalog().equals("最近收款人")
				&& second.getCatalog().equals("最近收款人")) {
			return 1;
		} else if (first.getCatalog().equals(second.getCatalog())) {
			return 0;
		} else if (first.getCatalog().equals("@")
				|| second.getCatalog().equals("#")) {
			return -1;
		} else if (first.getCatalog().equals("#")
				|| second.getCatalog().equals("@")) {
			return 1;
		} else {
			// Example: "A" against "C" gives a negative value, so A sorts first.
			return first.getCatalog().compareTo(second.getCatalog());
		}
	}

	@Override
	public int compare(Object arg0, Object arg1) {
		// Both arguments are cast, so anything that is not a ContactItem throws
		// ClassCastException.
		return compareContacts((ContactItem) arg0, (ContactItem) arg1);
	}

}
