package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;
import android.widget.AdapterView;

/**
 * Saves the long-pressed row, then opens dialog 1000 on the host.
 */
class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final FavoriteListBaseActivity owner;
	
	ItemLongClickListener(FavoriteListBaseActivity o) {
		owner = o;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		owner.selectedPosition = position;
		owner.host.showDialog(1000);
		// Returning true consumes the long press so no item click follows.
		return true;
	}
}
