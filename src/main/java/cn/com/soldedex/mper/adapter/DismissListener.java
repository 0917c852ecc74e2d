/*
 * Closes its dialog. HcbUnloginHandler uses it as the cancel button of the two-button dialog.
 */
package cn.com.soldedex.mper.adapter;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
	final HcbUnloginHandler owner;

	DismissListener(HcbUnloginHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
