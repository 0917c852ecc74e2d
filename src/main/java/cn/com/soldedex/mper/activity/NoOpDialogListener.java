/*
 * Does nothing on click, so the button gets only the dialog's own default handling.
 */
package cn.com.soldedex.mper.activity;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener
{
	final SettingActivity owner;

	NoOpDialogListener(SettingActivity owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface arg0, int arg1)
	{
	}
}
