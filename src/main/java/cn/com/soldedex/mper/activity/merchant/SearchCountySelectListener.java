/*
 * County spinner listener that copies the chosen county name from countyNames onto the county
 * button, so that list must match the adapter the spinner currently holds.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class SearchCountySelectListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;

	SearchCountySelectListener(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		activity.countySelectButton.setText((CharSequence) activity.countyNames
				.get(index));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
