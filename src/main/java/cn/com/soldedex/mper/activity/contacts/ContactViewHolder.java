/*
 * Caches one row's views from contracts_item; getView stores the holder as the row's tag and
 * reuses it when a view is recycled.
 */
package cn.com.soldedex.mper.activity.contacts;

import android.widget.LinearLayout;
import android.widget.TextView;

class ContactViewHolder {
	final ContactsAdapter adapter;
	TextView catalogView;
	TextView headerView;
	TextView titleView;
	TextView numView;
	TextView bankNameView;
	LinearLayout bankNameLayout;
	LinearLayout contactLayout;

	ContactViewHolder(ContactsAdapter adapter) {
		this.adapter = adapter;
	}
}
