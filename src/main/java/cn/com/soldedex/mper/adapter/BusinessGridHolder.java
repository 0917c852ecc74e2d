package cn.com.soldedex.mper.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The holder for grid adapter. Note, the properties of this class
 * could not be private, cause they are called by BusinessGridAdapter.
 */
class BusinessGridHolder {
    /**
     * The i18n label for item.
     */
    TextView label;
    /**
     * The icon of item.
     */
    ImageView icon;
}
