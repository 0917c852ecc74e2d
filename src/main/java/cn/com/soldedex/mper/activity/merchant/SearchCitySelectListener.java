/*
 * City spinner listener for MerchantSearchActivity. It shows the chosen city on the city button
 * and rebuilds countyNames as merchant_all followed by the page titles of the section whose note
 * equals that city. It then installs a new adapter over the list on the county spinner.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;

import java.util.Iterator;

class SearchCitySelectListener implements AdapterView.OnItemSelectedListener {
	final MerchantSearchActivity activity;

	SearchCitySelectListener(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int index,
			long arg3) {
		activity.citySelectButton.setText((CharSequence) activity.cityNames
				.get(index));
		// No prompt entry is added here, so position 0 is always merchant_all, which the search
		// button sends as an empty county.
		activity.countyNames.clear();
		activity.countyNames.add(activity.getResources().getString(
				R.string.merchant_all));
		for (Iterator<Chapter> its = activity.areaData.getSections()
				.iterator(); its.hasNext();) {
			Chapter a = (Chapter) its.next();
			// The first matching section wins; with no match, the list holds only merchant_all.
			if (a.getNote().equals(activity.cityNames.get(index))) {
				Page page;
				for (Iterator<Page> iterator = a.getPages().iterator(); iterator
						.hasNext(); activity.countyNames.add(page.getTitle()))
					page = (Page) iterator.next();

				break;
			}
		}

		// A new adapter makes the county spinner re-read the rebuilt list.
		activity.countyAdapter = new ArrayAdapter<String>(activity,
				android.R.layout.simple_spinner_item, activity.countyNames);
		activity.countyAdapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.countySpinner.setAdapter(activity.countyAdapter);

	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterview) {
	}
}
