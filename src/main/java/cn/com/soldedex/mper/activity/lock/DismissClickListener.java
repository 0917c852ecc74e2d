/*
 * Positive-button listener for the two-button reset dialog; it only closes the dialog and keeps a
 * reference to its owner.
 */
package cn.com.soldedex.mper.activity.lock;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

	DismissClickListener(ShowResetDialogRunnable owner) {
		this.owner = owner;
	}

	final ShowResetDialogRunnable owner;

}
