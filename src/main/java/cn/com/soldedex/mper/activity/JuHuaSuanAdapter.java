/*
 * List adapter for JuHuaSuanActivity that draws one row per entry of the titles array, pairing
 * each title with the icon at the same index. Rows are inflated once and reused through
 * ViewHolder. Each bind resets the row height and picks a background from the position, so a
 * recycled view never keeps an earlier row's look.
 */
package cn.com.soldedex.mper.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.util.DeviceInfo;

class JuHuaSuanAdapter extends BaseAdapter {

	final JuHuaSuanActivity activity;

	JuHuaSuanAdapter(JuHuaSuanActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.titles.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns null because rows are read straight from the titles and icons arrays, not
		// through getItem.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(activity.host).inflate(
					R.layout.wdcx_lv_item, null);
			viewHolder = new ViewHolder();
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.textView);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.gd_item_img);
			viewHolder.background = (LinearLayout) convertView
					.findViewById(R.id.wdcx_bg_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Height is set on every bind, because a recycled last row would otherwise keep its 65dp
		// height.
		convertView.setLayoutParams(new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo.dipToPx(
						activity.host, 60f)));
		viewHolder.titleText.setText(activity.titles[position]);
		viewHolder.icon.setBackgroundDrawable(activity.icons[position]);
		// 奇偶行使用不同背景
		int temp = position == 0 ? 1 : position % 2;
		// temp is 1 for row 0 and position % 2 after it. In a 4-row list, rows 0 to 3 get first,
		// second1, second2 and last1, since 3 % 2 = 1. With a single row, position 0 is also the
		// last, but this first-row branch wins, so it keeps the first background and the 60dp
		// height.
		if (position == 0) {
			viewHolder.background.setBackgroundDrawable(activity.host
					.getResources().getDrawable(R.drawable.mylove_item_bg_first));
		} else if (position == activity.titles.length - 1) {
			convertView.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, DeviceInfo
							.dipToPx(activity.host, 65f)));
			if (temp == 0) {
				viewHolder.background
						.setBackgroundDrawable(activity.host
								.getResources().getDrawable(
										R.drawable.mylove_item_bg_last2));
			} else {
				viewHolder.background
						.setBackgroundDrawable(activity.host
								.getResources().getDrawable(
										R.drawable.mylove_item_bg_last1));
			}
		} else {
			if (temp == 0) {
				viewHolder.background.setBackgroundDrawable(activity.host
						.getResources().getDrawable(
								R.drawable.mylove_item_bg_second2));
			} else {
				viewHolder.background.setBackgroundDrawable(activity.host
						.getResources().getDrawable(
								R.drawable.mylove_item_bg_second1));
			}
		}
		return convertView;
	}

}
