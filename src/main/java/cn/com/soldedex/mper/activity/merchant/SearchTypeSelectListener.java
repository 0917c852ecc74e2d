/*
 * Type spinner listener that writes the chosen label from typeAdapter onto the type button. The
 * search button reads the type code from the spinner position, not from this label.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;

class SearchTypeSelectListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;

	SearchTypeSelectListener(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		activity.typeSelectButton.setText(activity.typeAdapter.getItem(index));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
