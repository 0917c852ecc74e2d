/*
 * Finishes the activity that owns the repayment result, reached through the summary listener's
 * result view, on the second press of the toggle button.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;

class FinishClickListener implements android.view.View.OnClickListener {
	final ShowSummaryListener owner;

	FinishClickListener(ShowSummaryListener listener) {
		owner = listener;
	}
	
	@Override
	public void onClick(View v) {
		owner.owner.parentActivity.finish();
	}

}
