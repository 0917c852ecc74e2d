/*
 * Adapter for a list of menu items; each row shows an icon, a title, a description and a favourite
 * switch. The switch image follows the "itemtorf" SharedPreferences flag for the item id. Each
 * bound switch gets a new FavoriteToggleListener, which updates those prefs and the favourites
 * list held here. Row content comes from one of three sources: the market profile for the
 * sys_life_19 item, the item's own icon URL and text for "DyMenu" actions, or string and drawable
 * resources for all other items.
 */
package cn.com.soldedex.mper.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.util.image.IconLoader;

import java.util.ArrayList;

public class MenuItemAdapter extends BaseAdapter
{

	private Context context;
	ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	MobileBankApplication app;
	private SharedPreferences prefs;
	/**
	 * Starts as the application's menu list; FavoriteToggleListener adds and removes items in it
	 * and creates it if it is null.
	 */
	ArrayList<MenuItem> favorites;
	/**
	 * Holds the switch of the row bound most recently; every getView call reassigns it.
	 */
	private ImageButton ib;
	private MarketInfo profile;
	private IconLoader imageLoader;

	public MenuItemAdapter(Context context, ArrayList<MenuItem> items,
			MobileBankApplication app)
	{
		super();
		this.context = context;
		this.items = items;
		this.app = app;
		prefs = this.app.getSharedPreferences("itemtorf", 0);
		favorites = app.getMenuList();
		profile = app.getMarketInfo();

		imageLoader = IconLoader.getInstance();

	}

	@Override
	public int getCount()
	{
		return items.size();
	}

	@Override
	public Object getItem(int i)
	{
		// Returns null for every position, so callers cannot reach an item through getItem.
		return null;
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ItemViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(context).inflate(
					R.layout.vlist, null);
			holder = new ItemViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.img);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			holder.descView = (TextView) convertView.findViewById(R.id.desc);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ItemViewHolder) convertView.getTag();
		}

		{
			// Read from the same prefs file that FavoriteToggleListener writes, so a recycled row
			// shows the current state of the item now at this position.
			final boolean isChecked = prefs.getBoolean(items.get(position)
					.getId(), false);
			if (!isChecked)
			{
				ib = (ImageButton) convertView.findViewById(R.id.gongneng_item_ib);
				ib.setImageResource(R.drawable.off);

			}
			else
			{

				ib = (ImageButton) convertView.findViewById(R.id.gongneng_item_ib);
				ib.setImageResource(R.drawable.gongneng_open);
			}

			// 该菜单项使用动态配置的图标、标题和描述
			if (items.get(position).getTitleRes() == R.string.sys_life_19)
			{
				// Clearing the bitmap first keeps a recycled row from showing the previous item's
				// icon while the loader fetches the new one.
				holder.iconView.setImageBitmap(null);
				// 设置描述
				holder.descView.setText(profile.getIconDescription());

				// 加载图标
				imageLoader.loadIcon(profile.getIconOneImageUrl(),
						holder.iconView, R.drawable.default_icon,holder.titleView,
						profile.getIconName(), AppConfig.marketUpdated);

			}
			else
			{
				final String typ = items.get(position).getAction();
				// 判断是否是动态菜单
				if (typ.contains("DyMenu"))
				{
					holder.iconView.setImageBitmap(null);
					// 设置描述
					holder.descView.setText(items.get(position).getDescription());

					// 加载图标

					imageLoader.loadIcon(items.get(position)
							.getIconUrl(), holder.iconView, R.drawable.default_icon,holder.titleView,
							items.get(position).getTitle(), items.get(position)
									.getLink());
				}
				else
				{
					holder.titleView
							.setText(context.getString(items.get(position)
									.getTitleRes()));
					// A description resource of 0 means the item has no description, so setText is
					// skipped.
					if (items.get(position).getDescRes() != 0)
					{
						holder.descView.setText(context.getString(items
								.get(position).getDescRes()));
					}
					holder.iconView
							.setImageResource(items.get(position).getIconRes());
				}

			}

			// A new listener is attached on each bind so it carries the position of the item now
			// in this recycled row.
			ib.setTag(position);
			ib.setOnClickListener(new FavoriteToggleListener(
					this,position));
		}
		return convertView;

	}
}
