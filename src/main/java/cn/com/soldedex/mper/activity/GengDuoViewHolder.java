package cn.com.soldedex.mper.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Cached child views of one "more" row, kept as the row's tag.
 */
class GengDuoViewHolder {
    TextView titleView;
    TextView subtitleView;
    ImageView iconView;
    LinearLayout itemLayout;
    TextView badgeView;
}
