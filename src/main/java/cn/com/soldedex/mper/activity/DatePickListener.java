/*
 * Receives the date set in a picker dialog, stores its parts on the owning activity and formats it
 * as a quoted string. When a 10-character minimum date is set, a pick outside the min/max range is
 * rejected, with its message shown if one exists. An accepted date is put into the activity's
 * script template and run in the web view.
 */
package cn.com.soldedex.mper.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.util.Date;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;

class DatePickListener implements DatePickerDialog.OnDateSetListener {
    final NewBBarActivity owner;

    DatePickListener(NewBBarActivity activity) {
        owner = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        owner.year = year;
        owner.month = monthOfYear;
        owner.day = dayOfMonth;
        // Date's deprecated constructor takes the year offset from 1900 and a zero-based month,
        // which matches the picker's monthOfYear; e.g. 2020, 0, 5 gives 5 January 2020.
        Date date = new Date(year - 1900, monthOfYear, dayOfMonth);
        owner.selectedDate = "'" + owner.dateFormat.format(date) + "'";
        // The range check runs only when minDate has exactly 10 characters; maxDate is then parsed
        // with the same format.
        if (owner.minDate != null && owner.minDate.length() == 10) {
            try {
                // The quotes added above are stripped so that the string parses back with the same
                // format.
                Date tempD = owner.dateFormat.parse(owner.selectedDate.replaceAll("'", ""));
                Date startDate = owner.dateFormat.parse(owner.minDate);
                Date endDate = owner.dateFormat.parse(owner.maxDate);
                if (tempD.getTime() < startDate.getTime()) {
                    if (AppUtils.isNotEmpty(owner.minErrMsg)) {
                        owner.showMessage(owner.minErrMsg);
                    }
                    return;
                } else if (tempD.getTime() > endDate.getTime()) {
                    if (AppUtils.isNotEmpty(owner.maxErrMsg)) {
                        Logger.logInfo("maxErrMsg", owner.maxErrMsg);
                        owner.showMessage(owner.maxErrMsg);
                    }
                    return;
                }
            } catch (ParseException e) {
                // A parse failure skips the range check, so the date is still sent to the page.
                e.printStackTrace();
            }
        }
        // The "@" is filled in a copy, so owner.text keeps it for a later pick.
        String script = owner.text.replace("@", owner.selectedDate);
        owner.webClient.getWebkit().loadUrl("javascript:" + script);
    }
}
