package cn.com.soldedex.mper.activity.finance.assistant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

class PeriodSelectedListener implements android.widget.AdapterView.OnItemSelectedListener {
	final FinanceLoanActivity activity;
	private final ArrayAdapter adapter;

	PeriodSelectedListener(FinanceLoanActivity financeloanactivity, ArrayAdapter a)
	{
		activity = financeloanactivity;
		adapter = a;
	}
	
	@Override
	public void onItemSelected(AdapterView adapterview, View view, int pos, long j)
	{
		// Positions 0 and 1 allow a frequency choice and reset it to the first frequency entry,
		// monthly, together with its period and the frequency spinner. Position 2 locks the
		// frequency to a single payment.
		activity.refundTypeView.setText((CharSequence)adapter.getItem(pos));
		switch(pos)
		{
		default:
			break;

		case 0:
			activity.frequencyView.setEnabled(true);
			// This expects frequencyAdapter to contain at least one item.
			activity.frequencyView.setText((CharSequence)activity.frequencyAdapter.getItem(0));           	
			activity.paymentPeriodMonths = 1;
			activity.frequencySpinner.setSelection(0);
			break;

		case 1:
			activity.frequencyView.setEnabled(true);
			activity.frequencyView.setText((CharSequence)activity.frequencyAdapter.getItem(0));                  	
			activity.paymentPeriodMonths = 1;
			activity.frequencySpinner.setSelection(0);
			break;

		case 2: 
			activity.frequencyView.setEnabled(false);
			activity.frequencyView.setText("一次性");           	
			break;
		}
	}

	@Override
	public void onNothingSelected(AdapterView adapterview)
	{
	}

}
