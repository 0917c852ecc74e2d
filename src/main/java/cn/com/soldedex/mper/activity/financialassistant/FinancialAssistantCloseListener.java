/*
 * Click listener that closes the FinancialAssistant activity by calling its finish method whenever
 * the view it is attached to is clicked.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

class FinancialAssistantCloseListener implements
			View.OnClickListener {

	private final FinancialAssistant financialAssistant;

		FinancialAssistantCloseListener(FinancialAssistant financialAssistant) {
			this.financialAssistant = financialAssistant;
		}

		public void onClick(View clickView) {
			this.financialAssistant.finish();
		}
	}
