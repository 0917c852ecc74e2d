package cn.com.soldedex.mper.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.config.AppConfig;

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

	/**
	 * A user who is not logged in is sent to login and never sees the item; otherwise a link that
	 * is null or "nil" (any case) opens the page directly, and any other link first shows a
	 * confirmation dialog.
	 */
	public void onClick(View v)
	{
		if (!model.isLoggedIn())
		{
			model.finish();
			model.goToLogin(model.hostActivity);
		}
		else if (aLink != null && !"nil".equalsIgnoreCase(aLink))
		{
			final String lTitle = model.modelPage.getGroups()
					.get(aGroupIndex).getEntries()
					.get(aItemIndex).getTitle();
			final String lMsg = model.modelPage.getGroups()
					.get(aGroupIndex).getEntries()
					.get(aItemIndex).getMessage();
			// The dialog is built on the parent activity, so the host activity must be hosted
			// inside another one or getParent() returns null.
			AlertDialog.Builder lDialogBuilder = new AlertDialog.Builder(model.hostActivity.getParent());
			lDialogBuilder.setMessage(lMsg).setTitle(lTitle).setPositiveButton(model.modelPage.getGroups()
					.get(aGroupIndex).getEntries()
					.get(aItemIndex).getPositiveText(), new DismissDialogListener3(this))
					.setNegativeButton(model.modelPage.getGroups()
							.get(aGroupIndex).getEntries()
							.get(aItemIndex).getNegativeText(), new OpenUrlOrDismissListener(this,aGroupIndex,aItemIndex));
			final AlertDialog lDialog = lDialogBuilder.create();
			// Only the two buttons close the dialog; a touch outside leaves it open.
			lDialog.setCanceledOnTouchOutside(false);
			lDialog.show();
		}
		else
		{
			// The page URL is the configured base, context and page path followed by the item's
			// link, passed to NewBBarActivity as the "url" extra.
			model.radioTag = AppConfig.serverUrl + AppConfig.serverPath
					+ "/" + AppConfig.pagePath
					+ model.modelPage.getGroups()
							.get(aGroupIndex).getEntries()
							.get(aItemIndex).getLink();
			Bundle bd = new Bundle();
			bd.putString("url", model.radioTag);
			Intent intent = new Intent(model, NewBBarActivity.class);
			intent.putExtras(bd);
			model.startActivity(intent);
		}
	}
}
