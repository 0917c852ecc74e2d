/*
 * Negative-button handler tied to BuyInfoBaoBenEnclosed that does nothing except dismiss the
 * clicked dialog; its owner is never read.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class BuyInfoBaoBenDismissListenerThree implements
		DialogInterface.OnClickListener {

	final BuyInfoBaoBenEnclosed owner;

	BuyInfoBaoBenDismissListenerThree(BuyInfoBaoBenEnclosed owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
