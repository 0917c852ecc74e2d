/*
 * Sorts customer profiles so that larger whole numbers in their remark text come first; compare
 * casts both raw arguments to CustomerProfile, so other element types throw ClassCastException.
 */
package cn.com.soldedex.mper.activity.licai;

import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.Comparator;

/**
 * Orders by the integer in getRemark, largest first; equal values are equal. Non-numeric text
 * throws NumberFormatException.
 */
public class CountDescComparator implements Comparator {
	final EnclosedActivity activity;

	public CountDescComparator(EnclosedActivity enclosedActivity) {
		activity = enclosedActivity;
	}

	/**
	 * Inverts the usual sign: remarks "10" and "3" give -1, which places "10" ahead of "3".
	 */
	public int compareByCountDesc(CustomerProfile user, CustomerProfile user2) {
		if (Integer.valueOf(user.getRemark()).intValue() > Integer.valueOf(
				user2.getRemark()).intValue()) {
			return -1;
		} else if (Integer.valueOf(user.getRemark()).intValue() == Integer.valueOf(
				user2.getRemark()).intValue()) {
			return 0;
		} else {
			return 1;
		}

	}

	public int compare(Object arg0, Object arg1) {
		return compareByCountDesc((CustomerProfile) arg0,
				(CustomerProfile) arg1);
	}

}
