/*
 * Switches the result from summary to detail: hides summaryLayout, shows detailLayout and the
 * secondary button, sets the title, then rebinds the toggle button so its next press finishes the
 * activity.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;

import cn.com.soldedex.mper.R;

class ShowSummaryListener implements android.view.View.OnClickListener {
	final RepaymentResultView owner;

	ShowSummaryListener(RepaymentResultView view) {
		owner = view;
	}
	
	@Override
	public void onClick(View v) {
		owner.summaryLayout.setVisibility(View.GONE);
		owner.detailLayout.setVisibility(View.VISIBLE);
		owner.secondaryButton.setVisibility(View.VISIBLE);
		owner.titleView.setText(R.string.finance_loan);
		owner.toggleButton.setOnClickListener(new FinishClickListener(this));
	}

}
