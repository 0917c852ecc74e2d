/*
 * Sorts customer profiles in ascending order of the whole number held in their remark text;
 * compare casts both raw arguments to CustomerProfile and hands them to the typed method.
 */
package cn.com.soldedex.mper.activity.licai;

import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.Comparator;

/**
 * Orders by the integer in getRemark, smallest first; equal values are equal.
 */
public class CountAscComparator implements Comparator {

	final EnclosedActivity activity;

	public CountAscComparator(EnclosedActivity enclosedActivity) {
		activity = enclosedActivity;
	}

	/**
	 * Parses both remarks again on each comparison. For remarks "3" and "10" it returns -1, so "3"
	 * comes first. Non-numeric text throws NumberFormatException.
	 */
	public int compareByCountAsc(CustomerProfile user, CustomerProfile user2) {
		if (Integer.valueOf(user.getRemark()).intValue() > Integer.valueOf(
				user2.getRemark()).intValue()) {
			return 1;
		} else if (Integer.valueOf(user.getRemark()).intValue() == Integer.valueOf(
				user2.getRemark()).intValue()) {
			return 0;
		} else {
			return -1;
		}

	}

	public int compare(Object arg0, Object arg1) {
		return compareByCountAsc((CustomerProfile) arg0, (CustomerProfile) arg1);

	}

}
