/*
 * Builds a year and month picker from two NumberPicker widgets, and reads or sets its value as
 * "year-month" text. createView must run before the setters, because it creates both pickers and
 * fixes baseYear, the year at index 0.
 */
package cn.com.soldedex.mper.ui.pad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.widget.NumberPicker;

import java.util.Date;

/**
 * 期限选择器
 */
public class PeriodPicker extends ViewGroup {

	private Context context = null;
	String TAG = PeriodPicker.class.getName();
	/**
	 * period View
	 */
	private View pickerView;
	
	private NumberPicker periodPicker;
	private NumberPicker periodTypePicker;
	private int baseYear;
	private int baseMonth;
	public PeriodPicker(Context context) {
		super(context);
		this.context = context;
	}
	
	public View createView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		pickerView = inflater.inflate(R.layout.period_picker, null);
		periodPicker = (NumberPicker) pickerView.findViewById(R.id.period);
		periodTypePicker = (NumberPicker) pickerView.findViewById(R.id.period_type);
		String[] months = {"01","02","03","04","05","06","07","08","09","10","11","12"};
		periodTypePicker.setRange(0, 11, months);
		String[] years = new String[50];
		// Date.getYear() counts from 1900 and getMonth() from 0, so the month index can be used
		// directly; with the current year Y, baseYear becomes Y-4 and the 50 labels run from Y-4
		// to Y+45.
		baseYear = new Date().getYear();
		baseMonth = new Date().getMonth();
		baseYear = baseYear + 1900 - 4;
		for(int i = 0; i < years.length;i++) {
			years[i] = + (baseYear + i) + "";
		}
		periodPicker.setRange(0, 49 , years);
		// Index 4 is the current year, since the list starts four years back.
		periodPicker.setCurrent(4);
		periodTypePicker.setCurrent(baseMonth);
		
		return pickerView;
	}
	
	public void setDate(String date) {
		if(date != null && date.indexOf("-") != -1) {
			// Only the first two parts are used; text such as "5-" splits into one part, so str[1]
			// throws, and non-digit parts throw NumberFormatException.
			String[] str = date.split("\\-");
			setyear(Integer.parseInt(str[0]));
			setMonth(Integer.parseInt(str[1]));
		}
	}

	public String getSelectText() {
		String select = periodPicker.getText() + "-" + periodTypePicker.getText();
		return select;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
	}
	
	public void setMonth(int monthNum) {
		// monthNum is 1-based, with 1 for January, while the picker index is 0-based.
		periodTypePicker.setCurrent(monthNum - 1);
	}
	
	public void setyear(int year) {
		// e.g. with baseYear Y-4, year Y gives index 4.
		int index = year - baseYear;
		// An out-of-range year falls back to index 0, which is the earliest year.
		if(index > 49 || index < 0) {
			index = 0;
		}
		periodPicker.setCurrent(index);
	}

}
