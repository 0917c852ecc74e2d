/*
 * Presents several ListAdapters as one list, placed end to end in the order they were added. Every
 * position-based call walks the adapters and subtracts each one's count until the position falls
 * inside one, then delegates with that local position.
 */
package cn.com.soldedex.mper.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class MergeListAdapter extends BaseAdapter {
	private ArrayList<ListAdapter> adapters = new ArrayList<ListAdapter>();

	public MergeListAdapter() {
		super();
	}

	public void addAdapter(ListAdapter adapter) {
		adapters.add(adapter);
	}

	public boolean areAllItemsEnabled() {
		return false;
	}

	public int getCount() {
		int total = 0;

		for (ListAdapter adapter : adapters)
			total += adapter.getCount();

		return total;
	}

	/**
	 * Example: with counts 3 and 5, position 4 skips the first adapter, becomes 1, and maps to
	 * item 1 of the second. A position past the total returns null.
	 */
	public Object getItem(int position) {
		for (ListAdapter adapter : adapters) {
			int size = adapter.getCount();

			if (position < size)
				return adapter.getItem(position);

			position -= size;
		}
		return null;
	}

	public long getItemId(int position) {
		for (ListAdapter adapter : adapters) {
			int size = adapter.getCount();

			if (position < size)
				return adapter.getItemId(position);

			position -= size;
		}
		return -1;
	}

	/**
	 * Each adapter's view types are shifted by the type counts of the adapters before it. With a
	 * first adapter of 2 types, type 0 of the second becomes 2, so ListView never recycles a row
	 * into another adapter's view.
	 */
	public int getItemViewType(int position) {
		int type = 0;
		for (ListAdapter adapter : adapters) {
			int size = adapter.getCount();

			if (position < size)
				return type + adapter.getItemViewType(position);

			position -= size;
			type += adapter.getViewTypeCount();
		}
		return -1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		for (ListAdapter adapter : adapters) {
			int size = adapter.getCount();

			if (position < size)
				return adapter.getView(position, convertView, parent);

			position -= size;
		}
		return null;
	}

	public int getViewTypeCount() {
		int total = 0;

		for (ListAdapter adapter : adapters)
			total += adapter.getViewTypeCount();

		// ListView requires at least one view type, so this returns 1 even with no adapters.
		return Math.max(total, 1);
	}

	public boolean isEnabled(int position) {
		for (ListAdapter adapter : adapters) {
			int size = adapter.getCount();

			if (position < size)
				return adapter.isEnabled(position);

			position -= size;
		}
		return false;
	}

}
