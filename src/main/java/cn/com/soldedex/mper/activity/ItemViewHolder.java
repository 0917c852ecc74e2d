/*
 * Caches the icon, title and description views of one MenuItemAdapter row so a recycled row skips
 * findViewById.
 */
package cn.com.soldedex.mper.activity;

import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    TextView titleView;
    TextView descView;
    ImageView iconView;
}
