/*
 * Handler for MerchantSearchActivity that acts on three message codes. Code 5, posted by
 * SearchLoadingShowTask, starts the loading animation once. Code 1, from AreaLoadThread on
 * success, fills cityNames from areaData, builds the first city's county list and hides the
 * loading dialog. Code 2, on failure, hides the dialog and shows a city load error toast.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;

import java.util.Iterator;

class MerchantSearchHandler extends Handler {
	final MerchantSearchActivity activity;

	MerchantSearchHandler(MerchantSearchActivity merchantsearchactivity) {
		super();
		this.activity = merchantsearchactivity;
	}

	@Override
	public void handleMessage(Message msg) {
		// The null check stops a repeated message 5 from restarting the animation.
		if (msg.what == 5 && activity.loadingAnimation == null) {
			activity.loadingAnimation = (AnimationDrawable) activity.loadingLayout
					.getBackground();
			activity.loadingAnimation.start();

		}
		// Each section's note becomes one city name in section order, so city position i matches
		// areaData section i.
		if (1 == msg.what) {
			activity.cityNames.clear();
			Chapter area;
			for (Iterator<Chapter> iterator = activity.areaData
					.getSections().iterator(); iterator.hasNext(); activity.cityNames
					.add(area.getNote()))
				area = (Chapter) iterator.next();

			activity.cityAdapter.notifyDataSetChanged();
			// The prompt goes in first. If the first city matches a section, merchant_all and its
			// page titles follow and the prompt is then removed; for example, pages A and B give
			// prompt, all, A, B, which becomes all, A, B.
			activity.countyNames.add(activity.getResources()
					.getString(R.string.counties_select));
			for (Iterator<Chapter> its = activity.areaData.getSections()
					.iterator(); its.hasNext();) {
				Chapter a = (Chapter) its.next();
				// Only the first city is expanded here; later choices are rebuilt by
				// SearchCitySelectListener.
				if (a.getNote().equals(activity.cityNames.get(0))) {
					activity.countyNames.add(activity.getResources()
							.getString(R.string.merchant_all));
					Page page;
					for (Iterator<Page> iterator1 = a.getPages()
							.iterator(); iterator1.hasNext(); activity.countyNames
							.add(page.getTitle()))
						page = (Page) iterator1.next();

					break;
				}
			}

			// drop the prompt entry once real entries were added
			if (activity.countyNames.size() > 1) {
				activity.countyNames.remove(0);
			}
			// A new adapter over countyNames is installed on the county spinner.
			activity.countyAdapter = new ArrayAdapter<String>(activity,
					android.R.layout.simple_spinner_item,
					activity.countyNames);
			activity.countyAdapter
					.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			activity.countySpinner.setAdapter(activity.countyAdapter);
			// setSelection can fire SearchCitySelectListener, which then rebuilds countyNames for
			// the restored city.
			if (activity.shouldRestoreCitySelection())
				try {
					activity.citySpinner.setSelection(activity.selectedCityIndex);
				} catch (Exception e) {
					e.printStackTrace();
				}
			// The dialog is dismissed only after both lists are filled.
			activity.host.runOnUiThread(new SearchLoadingStopTask(this));

		}
		if (2 == msg.what) {
			activity.host.runOnUiThread(new SearchErrorStopTask(this));
			// Duration 1 is Toast.LENGTH_LONG.
			Toast.makeText(
					activity,
					activity.getResources().getString(R.string.city_load_error),
					1).show();
		}
	}
}
