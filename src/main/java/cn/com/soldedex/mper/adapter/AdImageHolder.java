/*
 * Holds the ad image view cached in each recycled pager row.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.ImageView;

class AdImageHolder {
	final AdPagerBase adapter;
	ImageView imageView;
	AdImageHolder(AdPagerBase adapter) {
		this.adapter = adapter;
	}
}
