/*
 * Negative (right) button handler for the alert built by MenuItemClickListener. If the item at the
 * given group and item index has a right-button function, that function is appended to the server
 * and page path and opened in NewBBarActivity. If it has none, the dialog is dismissed.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import cn.com.soldedex.mper.config.AppConfig;

class OpenUrlOrDismissListener implements DialogInterface.OnClickListener
{

	private final int aGroupIndex;
	private final int aItemIndex;
	final MenuItemClickListener owner;

	OpenUrlOrDismissListener(MenuItemClickListener tempOwner, int aGroupIndex,
			int aItemIndex)
	{
		super();
		this.owner = tempOwner;
		this.aGroupIndex = aGroupIndex;
		this.aItemIndex = aItemIndex;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// modelPage is read again at click time, so it must still hold the groups and items the
		// alert was built from.
		if (owner.model.modelPage.getMenuGroups()
				.get(aGroupIndex).getItems()
				.get(aItemIndex).getAlertRightBtnFunc() != null)
		{
			owner.model.radioTag = AppConfig.serverUrl + AppConfig.serverPath
					+ "/" + AppConfig.pagePath
					+ owner.model.modelPage.getMenuGroups()
							.get(aGroupIndex).getItems()
							.get(aItemIndex).getAlertRightBtnFunc();
			Bundle bd = new Bundle();
			bd.putString("url", owner.model.radioTag);
			Intent intent = new Intent(owner.model, NewBBarActivity.class);
			intent.putExtras(bd);
			owner.model.startActivity(intent);
		}
		else
		{
			dialog.dismiss();
		}
	}

}
