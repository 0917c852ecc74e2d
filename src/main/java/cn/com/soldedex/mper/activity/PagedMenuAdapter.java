/*
 * Grid adapter for one page of the ShengHuoActivity menu. It shows up to 16 items from
 * activity.allItems, starting at page * 16. A cell takes its title and icon from the market
 * profile for the LIFE_CENGCENGLI_URL action, from activity.savedItems for "DyMenu" actions, or
 * from resources for all other items. Every icon gets the shared dimming touch listener and a
 * MenuItemClickListener2 that carries the item's index in allItems.
 */
package cn.com.soldedex.mper.activity;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.soldedex.mper.MobileBankApplication;
import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.model2.MarketInfo;
import cn.com.soldedex.mper.model2.MenuItem;
import cn.com.soldedex.mper.util.image.IconLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * List数据适配器
 */
class PagedMenuAdapter extends BaseAdapter
{
	final ShengHuoActivity activity;
	private int page = 0;
	int pageIndex;
	public PagedMenuAdapter(ShengHuoActivity activity, Activity activity2, int p)
	{
		super();
		this.activity = activity;
		this.page = p;
		this.app = ((MobileBankApplication) activity2.getApplication());
		this.profile = app.getMarketInfo();
		this.items = new ArrayList<MenuItem>();
		this.inflater = LayoutInflater.from(this.activity.getParent());
		// Page 2 copies indices 32 to 47, or fewer if allItems ends sooner; a page that starts
		// past the end of allItems leaves the list empty.
		int i = p * 16;
		int j = i + 16;
		for (; (i < activity.allItems.size()) && (i < j); i++)
		{
			this.items.add(activity.allItems.get(i));
		}
		imageLoader = IconLoader.getInstance();
	}

	private MobileBankApplication app;
	private MarketInfo profile;
	private List<MenuItem> items;
	private LayoutInflater inflater;
	IconLoader imageLoader;

	public int getCount()
	{
		return this.items.size();
	}

	public Object getItem(int paramInt)
	{
		return items.get(paramInt);
	}

	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	/**
	 * A single listener instance serves every cell; its only state is the fixed colour matrix.
	 */
	public View.OnTouchListener touchListener = new ImageTouchDimListener(this);


	public View getView(int position, View convertView,final ViewGroup parent)
	{
		MenuItemViewHolder holder = null;
		// position counts from the start of this page; adding page * 16 gives the index in
		// allItems, e.g. page 1, position 3 gives 19.
		int dyPosition = this.page * 16 + position;
		final String typ = this.activity.allItems.get(dyPosition).getAction();
		// convertView不为空时重用这个view
		if (convertView == null)
		{
			convertView = this.inflater.inflate(R.layout.menu_item, null);
			holder = new MenuItemViewHolder(this);
			holder.title = ((TextView) convertView.findViewById(R.id.sys_icon_txt));
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.sys_icon));
			convertView.setTag(holder);
		} else{
			holder = (MenuItemViewHolder) convertView.getTag();
		}
		if ((typ != null) && (typ.equals("LIFE_CENGCENGLI_URL")))
		{
			// 动态配置的图标和标题
			holder.title.setText(this.profile.getIconName());
			String url1 = this.profile.getIconOneImageUrl();
			// The part after the last "/" becomes the image file name; with no "/", lastIndexOf
			// gives -1 and the whole URL is used.
			int b = url1.lastIndexOf("/");
			String img1 = url1.substring(b + 1, url1.length());
			holder.icon.setImageBitmap(null);
			// 加载图片

			activity.loadImage(url1, AppConfig.marketUpdated, holder.icon, img1,holder.title, this.profile.getIconName(),
					imageLoader);
		}
		else if ((typ != null) && (typ.contains("DyMenu")))
		{
			// savedItems is indexed by dyPosition - itemCount, so dynamic entries must come after
			// the first itemCount entries of allItems; e.g. itemCount 10 and index 12 give
			// savedItems[2].
			final int dys = dyPosition - activity.itemCount;
			final MenuItem dyMenuItem = activity.savedItems.get(dys);
			final String url1 = dyMenuItem.getIconUrl();
			final int b = url1.lastIndexOf("/");
			final String img1 = url1.substring(b + 1, url1.length());
			holder.title.setText(dyMenuItem.getTitle());

			activity.loadImage(url1,dyMenuItem.getLink(),holder.icon,img1,holder.title,dyMenuItem.getTitle(),imageLoader);
		}
		else
		{

			holder.title.setText(this.activity.allItems
					.get(dyPosition).getTitleRes());
			holder.icon
					.setImageResource(this.activity.allItems
							.get(dyPosition).getIconRes());
		}
		holder.icon.setOnTouchListener(touchListener);

		// The click listener gets the index in allItems, not the position within the page.
		final int itemIndex = dyPosition;
        holder.icon.setOnClickListener(new MenuItemClickListener2(this,itemIndex));
		return convertView;
	}

}
