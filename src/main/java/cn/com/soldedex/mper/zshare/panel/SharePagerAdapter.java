/*
 * Splits the share panel's entries into PlatformGridView pages for a view pager. The constructor
 * collects the host's platforms minus any hidden names, appends custom items and sizes the page
 * array. getView builds each page on its first request and caches it, and onScreenChange updates
 * the indicator images. The host supplies the page size, column count and indicator bitmaps, and
 * also serves as the click listener.
 */
package cn.com.soldedex.mper.zshare.panel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import m.framework.ui.widget.viewpager.ViewPagerAdapter;

class SharePagerAdapter extends ViewPagerAdapter {
	PlatformListHost config;
	View.OnClickListener clickListener;
	private PlatformGridView[] pages;
	private List<Object> items;
	private int rowCount;

	public SharePagerAdapter(PlatformListHost config) {
		this.config = config;

		items = new ArrayList<Object>();
		Object[] platformObjs = config.platforms;

		Object obj = config.hiddenPlatforms;
		if (platformObjs != null) {
			if (obj != null) {
				// Only the map's keys matter, as platform names to leave out; values are ignored.
				HashMap<String, String> map = (HashMap<String, String>) obj;
				if (map.size() > 0) {
					ArrayList<Object> list = new ArrayList<Object>();
					for (Object o : platformObjs) {
						Platform plat = (Platform) o;
						String name = plat.getName();
						if (!map.containsKey(name)) {
							list.add(o);
						}
					}
					
					// Keeps the original order; for example, 6 platforms with 2 of them hidden
					// leave 4.
					platformObjs = new Platform[list.size()];
					for (int i = 0; i < platformObjs.length; i++) {
						platformObjs[i] = list.get(i);
					}
				}
			}
			items.addAll(Arrays.asList(platformObjs));
		}

		ArrayList<Object> objList = config.customItems;
		if (objList != null) {
			items.addAll(objList);
		}

		clickListener = config;

		pages = null;
		if (items != null) {
			// Ceiling division: 10 items with pageSize 8 give 1 page plus 1 for the remainder, so
			// 2 pages, while 0 items give none.
			int count = items.size() / config.pageSize;
			if (items.size() % config.pageSize > 0) {
				count++;
			}

			pages = new PlatformGridView[count];
		}
	}

	public int getCount() {
		return pages == null ? 0 : pages.length;
	}

	public View getView(int position, ViewGroup container) {
		if (pages[position] == null) {
			Object[] pageItems;
			int count = config.pageSize;
			// The page takes the slice from startIndex up to endIndex, clipped to the list size;
			// pageSize 8, position 1 and 10 items give indices 8 and 9.
			int startIndex = count * position;
			int endIndex = startIndex + count;
			int total = items == null ? 0 : items.size();
			if (endIndex > total) {
				endIndex = total;
			}

			count = endIndex - startIndex;
			pageItems = new Object[count];
			for (int i = 0; i < count; i++) {
				pageItems[i] = items.get(startIndex + i);
			}

			if (position == 0) {
				// The row count comes from page 0 and is reused for later pages; for example, 8
				// items over 4 columns give 2 rows.
				rowCount = pageItems.length / config.columns;
				if (pageItems.length % config.columns > 0) {
					rowCount++;
				}
			}

			pages[position] = new PlatformGridView(this);
			pages[position].setData(rowCount, pageItems);
		}

		return pages[position];
	}

	public void onScreenChange(int index, int count) {
		ImageView[] tips = config.indicators;
		// Resets every indicator to the normal image, then highlights only the one at index.
		for (int i = 0; i < tips.length; i++) {
			tips[i].setImageBitmap(config.indicatorNormal);
		}

		tips[index].setImageBitmap(config.indicatorSelected);
	}

}
