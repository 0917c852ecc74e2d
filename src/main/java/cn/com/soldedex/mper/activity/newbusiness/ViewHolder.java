/*
 * Holds a row's title and icon views for BusinessItemAdapter to reuse.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView title;
    ImageView icon;
}
