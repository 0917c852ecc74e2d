/*
 * Handles a date picked in a DatePickerDialog for the owning BBarActivity: it stores year, month
 * and day, formats the date in single quotes, then either shows a message when the date is outside
 * the tip or hint bound or runs the remark script with the date inserted.
 */
package cn.com.soldedex.mper.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Date;

import cn.com.soldedex.mper.config.AppUtils;

class BBarDateSetListener implements DatePickerDialog.OnDateSetListener {

	final BBarActivity activity;
	BBarDateSetListener(BBarActivity bBarActivity) {
		activity = bBarActivity;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;
		// The deprecated Date constructor counts years from 1900, so subtracting 1900 turns 2000
		// into 100; the month is zero-based, as DatePicker passes it.
		Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
		activity.summary = "'" + activity.dateFormat.format(date) + "'";
		// A bound is checked only when it is exactly 10 characters long, and it is compared as
		// text with the date after the quotes are removed.
		if (activity.tip != null && activity.tip.length() == 10 && activity.summary
				.replaceAll("'", "").compareTo(activity.tip) < 0) {
			if(AppUtils.isNotEmpty(activity.prompt))
			activity.showMessage(activity.prompt);
		} else if (activity.hint != null && activity.hint.length() == 10 && activity.summary
				.replaceAll("'", "").compareTo(activity.hint) > 0) {
			if(AppUtils.isNotEmpty(activity.detail))
			activity.showMessage(activity.detail);
		} else {
			// Each @ in remark is replaced with the quoted date, and the result is stored back on
			// the activity before it runs as JavaScript.
			activity.remark = activity.remark.replace("@", activity.summary);
			activity.navigationPanel.getWebkit().loadUrl("javascript:" + activity.remark);
		}
	}
}
