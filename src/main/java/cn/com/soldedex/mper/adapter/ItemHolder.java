/*
 * Caches the icon, title, value and row layout views of a recycled list row.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ItemHolder{
	ImageView iconView;
	TextView titleView;
	TextView valueView;
	LinearLayout rowLayout;
}
