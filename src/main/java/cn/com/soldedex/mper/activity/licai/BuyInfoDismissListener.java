/*
 * Negative-button handler for BuyInfoResultDialog that does nothing beyond dismissing the dialog
 * it belongs to.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class BuyInfoDismissListener implements DialogInterface.OnClickListener {

	final BuyInfoResultDialog owner;

	BuyInfoDismissListener(BuyInfoResultDialog owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
