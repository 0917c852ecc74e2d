/*
 * Reloads the menu on click: it shows the loading dialog, clears contentLayout so the old menu
 * views go away, then calls loadMenuData.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

/**
 * 刷新菜单列表
 */
class RefreshMenuListener implements View.OnClickListener
{
	final NewModel model;

	RefreshMenuListener(NewModel model)
	{
		super();
		this.model = model;
	}

	public void onClick(View v)
	{
		model.showLoadingDialog();
		model.contentLayout.removeAllViews();
		model.loadMenuData();
	}
}
