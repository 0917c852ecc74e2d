/*
 * Handles a choice in the favorite list's pop-up menu by its index: 0 opens the selected entry, 1
 * removes it, 2 reloads the data, and any other index does nothing. Each choice acts on
 * page.selectedPosition.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.content.DialogInterface;

/**
 *
 * 弹出菜单，点击选择
 *
 */
class NewSalesInfoDialogListener implements DialogInterface.OnClickListener {

	final FavoriteListBaseActivity page;

	NewSalesInfoDialogListener(FavoriteListBaseActivity page) {
        this.page = page;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {

		switch (which) {
        case 0:
        	page.onItemSelected(page.selectedPosition);
        	break;
        case 1:
        	page.removeFavoriteAt(page.selectedPosition);
        	break;
        case 2:
        	page.refreshData();
        default:
            break;
		}
	}
}
