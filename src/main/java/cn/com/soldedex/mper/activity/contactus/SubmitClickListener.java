/*
 * Calls BankingActivity.submit when the title bar's right button is clicked, starting validation
 * and the request.
 */
package cn.com.soldedex.mper.activity.contactus;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final BankingActivity activity;
	
	SubmitClickListener(BankingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.submit();
	}
}
