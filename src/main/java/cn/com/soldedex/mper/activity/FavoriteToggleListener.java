/*
 * Toggles whether a menu item is a favourite when its switch is clicked. State is kept in two
 * SharedPreferences files: "itemtorf" maps the item id to a boolean, and "list" holds the id as
 * both key and value while the item is on. The adapter's favourites list is updated in step and
 * re-sorted with ItemRankComparator. The MyLoveActivity adapter is then told to redraw, and both
 * editors commit.
 */
package cn.com.soldedex.mper.activity;

import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.MenuItem;

import java.util.ArrayList;
import java.util.Collections;

class FavoriteToggleListener implements View.OnClickListener
{
	final MenuItemAdapter adapter;
	int position;

	public FavoriteToggleListener(MenuItemAdapter adapter2, int position)
	{
		super();
		this.adapter = adapter2;
		// Creates the favourites list when the adapter has none, so onClick always has a list to
		// add to or remove from.
		if (adapter.favorites == null)
		{
			adapter.favorites = new ArrayList<MenuItem>();
		}
		this.position = position;
	}

	@Override
	public void onClick(View v)
	{
		SharedPreferences prefs = adapter.app.getSharedPreferences(
				"itemtorf", 0);
		SharedPreferences.Editor edit = prefs.edit();

		SharedPreferences.Editor editor = adapter.app
				.getSharedPreferences("list", 0).edit();

		final String id = adapter.items.get(position)
				.getId();

		// A missing key reads as false, so the first click on an item that was never toggled
		// switches it on.
		if (!prefs.getBoolean(id, false))
		{
			ImageButton ib = (ImageButton) v
					.findViewById(R.id.gongneng_item_ib);
			ib.setImageResource(R.drawable.gongneng_open);
			edit.putBoolean(id, true);
			editor.putString(id, id);
			// 确认该位置的菜单项存在后加入收藏
			if ((adapter.favorites != null) && (adapter.items != null)
					&& (adapter.items.size() > position)
					&& (adapter.items.get(position) != null))
			{
				adapter.favorites
						.add(adapter.items
								.get(position));
			}
		}
		else
		{
			ImageButton ib = (ImageButton) v
					.findViewById(R.id.gongneng_item_ib);
			ib.setImageResource(R.drawable.off);
			edit.putBoolean(id, false);
			editor.remove(id);
			// 确认该位置的菜单项存在后移出收藏
			if ((adapter.favorites != null) && (adapter.items != null)
					&& (adapter.items.size() > position)
					&& (adapter.items.get(position) != null))
			{
				adapter.favorites.remove(adapter.items
						.get(position));
			}
		}
		Log.d("menuListsize",
				"size==" + String.valueOf(adapter.favorites.size()));
		ItemRankComparator com = new ItemRankComparator(adapter);
		Collections.sort(adapter.favorites, com);
		// MyLoveActivity.instance must exist at this point; both prefs files are committed only
		// after this call.
		MyLoveActivity.instance.myLoveAdapter.notifyDataSetChanged();
		edit.commit();
		editor.commit();
	}
}
