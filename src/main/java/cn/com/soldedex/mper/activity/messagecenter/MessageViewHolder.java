/*
 * Holds one message row's child views, so MessageListAdapter looks them up once per inflated row
 * and reuses them through the view tag.
 */
package cn.com.soldedex.mper.activity.messagecenter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class MessageViewHolder {
	/** 标题_时间 */
	public TextView titleView, dateView;
	/** 详细信息 */
	public TextView detailView;
	/** 是否显示新图标 */
	public ImageView imageView, newMarkView;
	/** 分割线 */
	public ImageView splitLine;
	/** 背景 */
	public RelativeLayout readBackground;
}
