/*
 * Holds the title text and background layout of one GeXingSetAdapter row so they can be reused.
 */
package cn.com.soldedex.mper.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

class GeXingSetViewHolder {
    TextView titleView;
    LinearLayout itemLayout;
}
