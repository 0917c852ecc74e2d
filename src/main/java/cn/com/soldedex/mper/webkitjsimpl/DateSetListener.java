/*
 * Takes the date picked in a DatePickerDialog, keeps it on SysClientJsImpl, checks it against a
 * range, then passes it to page script. datePickCallback is the lowest allowed date and
 * datePickUpdate the highest. datePickTitle and datePickFormat are the messages shown when the
 * date is too early or too late.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;

class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final SysClientJsImpl jsImpl;

	DateSetListener(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		jsImpl.datePickYear = year;
		jsImpl.datePickMonth = monthOfYear;
		jsImpl.datePickDay = dayOfMonth;
		// Date's constructor counts years from 1900 and months from zero, as the picker also does,
		// so year - 1900 with monthOfYear is exact.
		Date date = new Date(year-1900, monthOfYear, dayOfMonth);
		// Single quotes around the formatted date make it a string literal in the script.
		jsImpl.pendingSelect = "'"+jsImpl.dateFormat.format(date)+"'";
		// Reject dates outside the configured range; on a parse error the date is accepted
		if (jsImpl.datePickCallback != null && jsImpl.datePickCallback.length() == 10) {
			try {
				Date chooseDate = jsImpl.dateFormat.parse(jsImpl.pendingSelect.replaceAll("'", ""));
				Date minDate = jsImpl.dateFormat.parse(jsImpl.datePickCallback);
				Date maxDate = jsImpl.dateFormat.parse(jsImpl.datePickUpdate);
				// An out-of-range date shows its message when one is set and returns before the
				// script runs, so the page keeps its previous value.
				if (chooseDate.getTime() < minDate.getTime()) {
					if (AppUtils.isNotEmpty(jsImpl.datePickTitle)) {
						jsImpl.showAlert(jsImpl.datePickTitle);
					}
					return;
				} else if (chooseDate.getTime() > maxDate.getTime()) {
					if (AppUtils.isNotEmpty(jsImpl.datePickFormat)) {
						Logger.logInfo("maxErrMsg", jsImpl.datePickFormat);
						jsImpl.showAlert(jsImpl.datePickFormat);
					}
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Every "@" becomes the quoted date, and the result is stored back into executeFunction,
		// so the placeholder is gone from it afterwards.
		jsImpl.executeFunction = jsImpl.executeFunction.replace("@", jsImpl.pendingSelect);
		jsImpl.webView.loadUrl("javascript:" + jsImpl.executeFunction);
	}
}
