/*
 * Sorts products highest rate first by parsing getMarital as a float on each comparison; the raw
 * compare casts both arguments to CustomerProfile.
 */
package cn.com.soldedex.mper.activity.licai;

import cn.com.soldedex.mper.model2.CustomerProfile;

import java.util.Comparator;

/**
 * Orders products by the rate held in getMarital, highest first; equal rates are equal.
 */
public class RateDescComparator implements Comparator {

	final EnclosedActivity activity;

	public RateDescComparator(EnclosedActivity enclosedActivity) {
		activity = enclosedActivity;
	}

	/**
	 * For rates "4.5" and "3.2" it returns -1, so "4.5" comes first. Non-numeric text throws
	 * NumberFormatException from Float.valueOf.
	 */
	public int compareByRate(CustomerProfile user, CustomerProfile user2) {
		if (Float.valueOf(user.getMarital()).floatValue() > Float.valueOf(
				user2.getMarital()).floatValue()) {
			return -1;
		} else if (Float.valueOf(user.getMarital()).floatValue() == Float.valueOf(
				user2.getMarital()).floatValue()) {
			return 0;
		} else {
			return 1;
		}
	}

	public int compare(Object arg0, Object arg1) {
		return compareByRate((CustomerProfile) arg0, (CustomerProfile) arg1);
	}

}
