/*
 * Keeps one quote row's views so getView finds them once per inflated view, not on every bind.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ExchangeViewHolder {
	ImageView flagImage;
	TextView nameText;
	TextView buyPriceText;
	TextView sellPriceText;
	TextView cashBuyPriceText;
	TextView midPriceText;
	TextView companyText;
}
