/*
 * FunctionItemClickListener uses this to re-sort skinList after each toggle; compare casts both
 * arguments to MenuItem and delegates to compareRates.
 */
package cn.com.soldedex.mper.activity;

import java.util.Comparator;

import cn.com.soldedex.mper.model2.MenuItem;

/**
 * Same ordering as MyLoveRateComparator: ascending float sort order.
 */
public class FunctionItemComparator implements Comparator {
    final NewMainActivity owner;

    public FunctionItemComparator(NewMainActivity activity) {
        owner = activity;
    }

    public int compareRates(MenuItem item, MenuItem item2) {
        // Comparing as numbers puts sort order 2 before 10; equal values give 0, so the stable
        // Collections.sort keeps their existing order.
        return Float.compare(Float.valueOf(item.getSortOrder()).floatValue(), Float.valueOf(item2.getSortOrder()).floatValue());
    }

    @Override
    public int compare(Object obj, Object obj2) {
        return compareRates((MenuItem) obj, (MenuItem) obj2);
    }
}
