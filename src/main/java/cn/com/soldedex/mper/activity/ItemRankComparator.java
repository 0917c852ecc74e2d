/*
 * Orders menu items by ascending sort order compared as floats. FavoriteToggleListener uses it to
 * re-sort the favourites list after each toggle.
 */
package cn.com.soldedex.mper.activity;

import java.util.Comparator;

import cn.com.soldedex.mper.model2.MenuItem;

public class ItemRankComparator implements Comparator
{
	final MenuItemAdapter adapter;

	public ItemRankComparator(MenuItemAdapter adapter2)
	{
		super();
		this.adapter = adapter2;
	}

	/**
	 * Returns 0 when ranks are equal, whichever way they are passed in.
	 */
	public int compareRank(MenuItem p1, MenuItem p2)
	{
		Float f1 = Float.valueOf(p1.getSortOrder());
		Float f2 = Float.valueOf(p2.getSortOrder());
		return Float.compare(f1.floatValue(), f2.floatValue());
	}

	@Override
	public int compare(Object arg0, Object arg1)
	{
		return compareRank((MenuItem) arg0, (MenuItem) arg1);
	}
}
