/*
 * Click listener that finishes the BuyInfoEnclosed activity, closing that screen when the bound
 * view is tapped.
 */
package cn.com.soldedex.mper.activity.licai;

import android.view.View;

class BuyInfoFinishClickListener implements View.OnClickListener {

	final BuyInfoEnclosed owner;

	BuyInfoFinishClickListener(BuyInfoEnclosed owner) {
		this.owner = owner;
	}

	public void onClick(View v) {
		owner.finish();
	}
}
