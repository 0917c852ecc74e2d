/*
 * Finishes the BankingActivity it was built with when the title bar's left button is clicked.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final BankingActivity activity;
	
	FinishClickListener(BankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
