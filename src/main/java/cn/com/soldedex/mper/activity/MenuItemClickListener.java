/*
 * Click handler for one item on the NewModel menu page; the item is found by its group and item
 * index in model.modelPage. A user who is not logged in has the screen closed and the lock check
 * started. When the item has a link other than "nil", an alert is built from the item's alert
 * fields. Otherwise the item's URL is opened in NewBBarActivity.
 */
package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.session.UserSession;

/**
 * 菜单项点击事件
 */
class MenuItemClickListener implements View.OnClickListener
{

	private final String aLink;
	private final int aGroupIndex;
	private final int aItemIndex;
	final NewModel model;

	MenuItemClickListener(NewModel model, String aLink, int aGroupIndex,
			int aItemIndex)
	{
		super();
		this.model = model;
		this.aLink = aLink;
		this.aGroupIndex = aGroupIndex;
		this.aItemIndex = aItemIndex;
	}

	public void onClick(View v)
	{
		if (!UserSession.getInstance().isLoggedIn())
		{
			// The screen is finished before the lock check runs, and the check is passed
			// model.host rather than the model itself.
			model.finish();
			model.checkLockAndLaunch(model.host, null);
		}
		else if (aLink != null && !"nil".equalsIgnoreCase(aLink))
		{
			// aLink only selects this branch; the dialog's title, message and button labels all
			// come from the item at aGroupIndex and aItemIndex.
			final String lTitle = model.modelPage.getMenuGroups()
					.get(aGroupIndex).getItems()
					.get(aItemIndex).getAlertTitle();
			final String lMsg = model.modelPage.getMenuGroups()
					.get(aGroupIndex).getItems()
					.get(aItemIndex).getAlertMsg();
			AlertDialog.Builder lDialogBuilder = new AlertDialog.Builder(model.host.getParent());
			lDialogBuilder.setMessage(lMsg).setTitle(lTitle).setPositiveButton(model.modelPage.getMenuGroups()
					.get(aGroupIndex).getItems()
					.get(aItemIndex).getAlertLeftBtn(), new DismissDialogListener3(this))
					.setNegativeButton(model.modelPage.getMenuGroups()
							.get(aGroupIndex).getItems()
							.get(aItemIndex).getAlertRightBtn(), new OpenUrlOrDismissListener(this,aGroupIndex,aItemIndex));
			final AlertDialog lDialog = lDialogBuilder.create();
			lDialog.setCanceledOnTouchOutside(false);
			lDialog.show();
		}
		else
		{
			// With server URL S, server path P, page path G and item url U, the address is S + P +
			// "/" + G + U. It is stored in model.radioTag and then sent as the "url" extra.
			model.radioTag = AppConfig.serverUrl + AppConfig.serverPath
					+ "/" + AppConfig.pagePath
					+ model.modelPage.getMenuGroups()
							.get(aGroupIndex).getItems()
							.get(aItemIndex).getUrl();
			Bundle bd = new Bundle();
			bd.putString("url", model.radioTag);
			Intent intent = new Intent(model, NewBBarActivity.class);
			intent.putExtras(bd);
			model.startActivity(intent);
		}
	}
}
