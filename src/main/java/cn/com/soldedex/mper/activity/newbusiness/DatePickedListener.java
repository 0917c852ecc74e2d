/*
 * Receives the date chosen in BusinessActivity's picker and stores it back on the activity. If the
 * pick lies within the optional minDate..maxDate range, it fills the activity's scriptTemplate
 * with the date and runs the result in the page as JavaScript. Out-of-range picks show the
 * matching error message, if one is set, and send nothing.
 */
package cn.com.soldedex.mper.activity.newbusiness;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.com.soldedex.mper.config.AppUtils;
import cn.com.soldedex.mper.util.Logger;

import java.text.ParseException;
import java.util.Date;

/**
 * 选定日期
 */
class DatePickedListener implements DatePickerDialog.OnDateSetListener {
	final BusinessActivity activity;

	DatePickedListener(BusinessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDateSet(DatePicker view, int yearInput, int monthInput,
						  int dayInput) {
		activity.year = yearInput;
		activity.month = monthInput;
		activity.day = dayInput;
		// 这里需要进行时间格式化
		activity.selectedDate = "'" + activity.dateFormat.format(new Date(yearInput - 1900, monthInput, dayInput)) + "'";
		if (activity.minDate != null && activity.minDate.length() == 10) {
			try {
				// 进行时间判断
				Date compareDate = activity.dateFormat.parse(activity.selectedDate.replaceAll("'", ""));
				Date minDate = activity.dateFormat.parse(activity.minDate);
				Date maxDate = activity.dateFormat.parse(activity.maxDate);
				if (compareDate.getTime() < minDate.getTime()) {
					if (AppUtils.isNotEmpty(activity.minErrorMsg)) {
						activity.showAlert(activity.minErrorMsg);
					}
					return;
				} else if (compareDate.getTime() > maxDate.getTime()) {
					if (AppUtils.isNotEmpty(activity.maxErrorMsg)) {
						Logger.logInfo("maxErrMsg", activity.maxErrorMsg);
						activity.showAlert(activity.maxErrorMsg);
					}
					return;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Every @ in the template becomes the quoted date, and the result is stored back into
		// scriptTemplate.
		activity.scriptTemplate = activity.scriptTemplate.replace("@",
				activity.selectedDate);
		activity.pageView.getWebkit().loadUrl(
				"javascript:" + activity.scriptTemplate);
	}
}
