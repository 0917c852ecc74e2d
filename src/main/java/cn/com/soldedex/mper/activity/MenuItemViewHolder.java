/*
 * Holds the title text view and icon image view for one menu item, tied to its PagedMenuAdapter.
 */
package cn.com.soldedex.mper.activity;

import android.widget.ImageView;
import android.widget.TextView;

class MenuItemViewHolder {
	  public TextView title;
	  public ImageView icon;
	final PagedMenuAdapter outer;
		 MenuItemViewHolder(PagedMenuAdapter pagedMenuAdapter) {
			 outer = pagedMenuAdapter;
	}
	 }
