/*
 * Holds one record row's three text views so they are looked up once per view.
 */
package cn.com.soldedex.mper.adapter;

import android.widget.TextView;

class HcbDetailViewHolder {
	TextView titleText;
	TextView dateText;
	TextView amountText;
}
