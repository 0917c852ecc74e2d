/*
 * Binds the message list rows of MessageCenterListBaseActivity. The activity owns the items list
 * of maps and the read state, and the adapter only reads them. getView reuses rows through a
 * MessageViewHolder stored as the view tag. It switches colours, backgrounds and the new-mark
 * according to isMessageRead. It also rewrites the date text to a time of day for today's messages
 * or to 昨天 for yesterday's, and the last row hides its split line.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.soldedex.mper.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * 创建列表适配器，可扩展
 */
class MessageListAdapter extends BaseAdapter {
	final MessageCenterListBaseActivity activity;
	private LayoutInflater inflater;

	/**
	 * 初始化
	 */
	public MessageListAdapter(MessageCenterListBaseActivity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * 获取列表条目
	 */
	public Map<String, Object> getEntry(int pos) {
		// Reads straight from the activity's list, so pos must lie within 0..size-1 of the same
		// list that getCount measures.
		return this.activity.items.get(pos);
	}

	@Override
	public int getCount() {
		return this.activity.items.size();
	}

	@Override
	public Object getItem(int pos) {
		return getEntry(pos);
	}

	@Override
	public long getItemId(int position) {
		// The row id is the position itself, so ids shift whenever items are inserted or removed
		// before a row.
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup _parent) {
		View newView = convertView;
		MessageViewHolder holder;
		if (null == convertView) {
			// The row layout comes from getItemLayoutId. Inflated with a null parent, so root layout
			// params from the XML are not applied to the row.
			newView = inflater.inflate(this.activity.getItemLayoutId(), null);
			holder = new MessageViewHolder();
			holder.dateView = (TextView) newView.findViewById(R.id.message_date);
			holder.titleView = (TextView) newView.findViewById(R.id.message_title);
			holder.detailView = (TextView) newView.findViewById(R.id.message_detail);
			holder.imageView = (ImageView) newView.findViewById(R.id.message_img);
			holder.newMarkView = (ImageView) newView.findViewById(R.id.message_isnew_img);
			holder.splitLine = (ImageView) newView.findViewById(R.id.split_line);
			// 已读，未读背景图片
			holder.readBackground = (RelativeLayout) newView.findViewById(R.id.message_isread_img);

			// The holder caches the child lookups once per inflated row; recycled rows take it
			// back from the tag in the else branch instead of searching again.
			newView.setTag(holder);
		} else {
			holder = (MessageViewHolder) newView.getTag();
		}

		Map<String, Object> entry = this.activity.items.get(pos);

		// Each entry needs non-null id, title, message and date values, because toString is called
		// on them directly.
		String mesId = entry.get("id").toString();

		// 标题、背景和时间，是否已读都相关，一起做是否已读的判断
		boolean isRead = this.activity.isMessageRead(mesId);

		// Bold is set on every bind, whatever the read state, so recycled rows keep it too.
		holder.titleView.getPaint().setFakeBoldText(true);
		if (isRead) {
			// 标题
			holder.titleView.setTextColor(this.activity.getResources().getColor(R.color.push_rightbtn_color));
			// 背景
			holder.imageView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.messagecenter_readed_img));
			holder.readBackground.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.message_readed_shape));
			// 新标提
			holder.newMarkView.setVisibility(View.GONE);
			// 时间
			holder.dateView.setTextColor(this.activity.getResources().getColor(R.color.message_readed_color));
		} else {
			// 标题
			holder.titleView.setTextColor(this.activity.getResources().getColor(R.color.black));
			// 背景
			holder.imageView.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.messagecenter_unread_img));
			holder.readBackground.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.message_unread_shape));
			// 新标提
			holder.newMarkView.setVisibility(View.VISIBLE);
			// 时间
			holder.dateView.setTextColor(this.activity.getResources().getColor(R.color.message_unread_color));
		}

		holder.titleView.setText(entry.get("title").toString());
		holder.detailView.setText(entry.get("message").toString());

		Calendar calender = Calendar.getInstance();
		calender.add(Calendar.DAY_OF_MONTH, -1);
		Date yesterDay = calender.getTime();
		Date nowDate = new Date();
		String date = entry.get("date").toString();
		// Today and yesterday are formatted to yyyy-MM-dd and parsed back, which drops the time of
		// day so the comparisons below match whole days at midnight.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String yesterdayStr = sdf.format(yesterDay);
		String nowDateStr = sdf.format(nowDate);
		try {
			Date s = sdf.parse(yesterdayStr);
			Date nd = sdf.parse(nowDateStr);
			// parse(String) reads from the start and may stop before the end, so a date text with
			// extra characters after the yyyy-MM-dd part still parses to that day.
			Date d = sdf.parse(date);
			if (d.getTime() == nd.getTime()) {
				// 页面显示的时间如果是一个有效的时间
				if (entry.containsKey("dateTime") && !entry.get("dateTime").toString().equals("")) {
					String fullDateTime = entry.get("dateTime").toString();
					// 有效的，长度必须大于11
					if (fullDateTime.length() > 11) {
						// For a dateTime shaped like yyyy-MM-dd HH:mm, index 11 skips the ten date
						// characters and the space, leaving HH:mm; the length test keeps the
						// result from being empty.
						date = fullDateTime.substring(11);
					}
				}

			} else if (d.getTime() == s.getTime()) {
				date = "昨天";
			}
		} catch (ParseException e) {
			e.printStackTrace();
		} finally {
			// Runs even when parsing fails, so an unparsable date is shown as the raw string.
			holder.dateView.setText(date);
		}

		// 分割线，最后一条不需要显示分割线
		if (this.activity.items.size() - 1 == pos) {
			holder.splitLine.setVisibility(View.GONE);
		} else {
			holder.splitLine.setVisibility(View.VISIBLE);
		}

		return newView;
	}
}
