/*
 * Dismisses the dialog it is attached to when clicked; LogoutClickListener3 uses it as the logout
 * alert's cancel button.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener
{
	final LogoutClickListener3 owner;

	CancelDialogListener(LogoutClickListener3 owner)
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
