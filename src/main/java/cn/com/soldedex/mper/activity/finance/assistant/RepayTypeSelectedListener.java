/*
 * Copies the frequency spinner's choice into frequencyView and sets the activity's
 * paymentPeriodMonths: position 0 gives 1 month, and any other position gives 3.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.widget.AdapterView;

class RepayTypeSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final FinanceLoanActivity  activity;

	RepayTypeSelectedListener(FinanceLoanActivity financeloanactivity)	{
		activity = financeloanactivity;
	}


	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.frequencyView.setText((CharSequence)activity.frequencyAdapter.getItem(pos));        	
		switch(pos)
		{
		case 0:
			activity.paymentPeriodMonths=1;		
			break;

		default:
			activity.paymentPeriodMonths=3;
			break;
		}
	}


	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}

}
