/*
 * Positive-button handler for the logout alert built by LogoutClickListener3; it sends the owning
 * activity to the default screen through NavigationUtil.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

import cn.com.soldedex.mper.util.NavigationUtil;

class ConfirmLogoutListener implements DialogInterface.OnClickListener
{
	final LogoutClickListener3 owner;

	ConfirmLogoutListener(LogoutClickListener3 owner)
	{
		super();
		this.owner = owner;
	}


	public void onClick(DialogInterface dialog, int which)
	{
		NavigationUtil.navigateToDefault(owner.activity);
	}
}
