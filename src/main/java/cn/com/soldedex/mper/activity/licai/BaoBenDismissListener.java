/*
 * Negative-button handler for BaoBenResultDialog that only dismisses the clicked dialog; the
 * stored owner is never read.
 */
package cn.com.soldedex.mper.activity.licai;

import android.content.DialogInterface;

class BaoBenDismissListener implements DialogInterface.OnClickListener {

	final BaoBenResultDialog owner;

	BaoBenDismissListener(BaoBenResultDialog owner) {
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
