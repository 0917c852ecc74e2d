/*
 * Dialog button handler holding a BuyInfoBaoBenEnclosed owner it never uses; clicking simply
 * dismisses the dialog it belongs to.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class BuyInfoBaoBenDismissListenerTwo implements
		DialogInterface.OnClickListener {

	final BuyInfoBaoBenEnclosed owner;

	BuyInfoBaoBenDismissListenerTwo(BuyInfoBaoBenEnclosed owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
