/*
 * Orders MenuItem objects ascending by their sort order read as a float; the raw compare casts
 * both arguments, so anything that is not a MenuItem throws ClassCastException.
 */
package cn.com.soldedex.mper;

import cn.com.soldedex.mper.model2.MenuItem;

import java.util.Comparator;

/***
 *	浮点型比较
 */
public class FloatItemComparator implements Comparator{


	final Splash splash;
	public FloatItemComparator(Splash pSp) {
		splash = pSp;
	}
	
	/**
	 * Float.compare puts NaN after every number and -0.0 before 0.0.
	 */
	public int compareValues(MenuItem item1,MenuItem item2){
		return Float.compare(Float.valueOf(item1.getSortOrder()).floatValue(), Float.valueOf(item2.getSortOrder()).floatValue());
	}

	@Override
	public int compare(Object object1, Object object2) {
		return compareValues((MenuItem)object1,(MenuItem)object2);
	}

}
