/*
 * One of three identical negative-button handlers tied to BuyInfoBaoBenEnclosed; it only dismisses
 * the dialog that was clicked.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class BuyInfoBaoBenDismissListenerOne implements
		DialogInterface.OnClickListener {

	final BuyInfoBaoBenEnclosed owner;

	BuyInfoBaoBenDismissListenerOne(BuyInfoBaoBenEnclosed owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
