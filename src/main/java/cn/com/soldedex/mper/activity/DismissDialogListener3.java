/*
 * Dismisses the alert built by MenuItemClickListener when its positive (left) button is pressed,
 * leaving the current screen in place.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class DismissDialogListener3 implements DialogInterface.OnClickListener
{
	final MenuItemClickListener owner;

	DismissDialogListener3(MenuItemClickListener owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
