/*
 * Copies the date picked in a DatePickerDialog into the loan activity's year, month and day
 * fields, then calls showBaseDate so the screen shows it; month stays zero-based, as DatePicker
 * delivers it.
 */
package cn.com.soldedex.mper.activity.finance.assistant;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final FinanceLoanActivity activity;

    DateSetListener(FinanceLoanActivity financeloanactivity)
    {
    	activity = financeloanactivity;
    }

    @Override
    public void onDateSet(DatePicker datepicker, int i, int j, int k)
    {
        activity.year = i;
        activity.month=j;
        activity.day=k;
        activity.showBaseDate();
    }
}
