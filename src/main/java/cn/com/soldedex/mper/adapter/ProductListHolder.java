/*
 * Holds the four row TextViews that ProductListAdapter caches in each row's tag.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.TextView;

class ProductListHolder {

	TextView title;
	TextView startDate;
	TextView rate;
	TextView term;
}
