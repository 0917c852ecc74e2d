/*
 * Holds the three row views JuHuaSuanAdapter looks up, so a recycled row skips findViewById.
 */
package cn.com.soldedex.mper.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {
	
	/** 标题 */
	TextView titleText;
	/** 图标 */
	ImageView icon;
	/** 背景 */
	LinearLayout background;

}
