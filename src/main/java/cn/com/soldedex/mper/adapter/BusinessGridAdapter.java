/*
 * Supplies grid cells for a list of MenuItem entries, each shown as a label from the item's title
 * resource and an icon from its icon resource. Cells are inflated once and then reused: the first
 * inflation stores a BusinessGridHolder in the view's tag, and later calls read that holder back
 * instead of searching the layout again.
 */
package cn.com.soldedex.mper.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class BusinessGridAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	List<MenuItem> items = new ArrayList<MenuItem>();
	private Context context;

	public BusinessGridAdapter(Context mContext, List<MenuItem> menuItems) {
		super();
		// Keeps the caller's list reference, so changes to that list show up on the next getCount
		// or getView.
		this.items = menuItems;
		this.context = mContext;
		inflater = LayoutInflater.from(this.context);
	}

	public boolean isEnabled(int position) {
		return true;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		BusinessGridHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.business_grid_item, null);

			holder = new BusinessGridHolder();

			holder.label = (TextView) convertView.findViewById(R.id.textView);
			holder.icon = (ImageView) convertView.findViewById(R.id.image);

			convertView.setTag(holder);
		} else {
			// A recycled view already carries the holder that was set when it was inflated.
			holder = (BusinessGridHolder) convertView.getTag();
		}

		// set item's label
		holder.label
				.setText(context.getString(items.get(position).getTitleRes()));
		// set item's icon.
		holder.icon.setBackgroundResource(items.get(position)
				.getIconRes());

		return convertView;
	}
}
