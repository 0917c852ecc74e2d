/*
 * Refills the loan activity's rate field whenever the term text changes, picking a variable key by
 * months in bands: up to 6, up to 12, up to 36, up to 60, and beyond. For example 24 months falls
 * in the third band. Empty text or a null variable list leaves the rate untouched, and text that
 * is not an integer makes Integer.parseInt throw.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.text.Editable;
import android.text.TextWatcher;

class PeriodTextWatcher implements TextWatcher {
	
	final FinanceLoanActivity activity;
	PeriodTextWatcher(FinanceLoanActivity financeloanactivity) {
		activity = financeloanactivity;
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String temp = activity.termEdit.getText().toString();
		if(!"".equals(temp)) {
			int months = Integer.parseInt(temp);
		if(activity.app11.getVariableList()!=null){
			if (months<=6)
			{					
				activity.rateEdit.setText(activity.lookupVariable("6MYXSYFD"));
			}else if (months <=12)
			{					
				activity.rateEdit.setText(activity.lookupVariable("6M1YSYFD"));
			}else if (months <=36)
			{
				activity.rateEdit.setText(activity.lookupVariable("1Y3YSYFD"));
			}else if (months <=60)
			{
				activity.rateEdit.setText(activity.lookupVariable("3Y5YSYFD"));
			}else{
				activity.rateEdit.setText(activity.lookupVariable("5YYSSYFD"));
			}
			
		}
	
	}
	  }
}
