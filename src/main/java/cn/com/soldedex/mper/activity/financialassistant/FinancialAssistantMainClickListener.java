/*
 * Holds a FinancialAssistantMain reference, but its onClick body is empty, so clicks on the view
 * it is attached to have no effect.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

class FinancialAssistantMainClickListener implements
			View.OnClickListener {

	private final FinancialAssistantMain financialAssistantMain;

		FinancialAssistantMainClickListener(
				FinancialAssistantMain financialAssistantMain) {
			this.financialAssistantMain = financialAssistantMain;
		}

		public void onClick(View clickView) {
		}
	}
