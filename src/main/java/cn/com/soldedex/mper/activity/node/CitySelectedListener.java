/*
 * Runs when the user picks a city. It shows the name on citySelectButton, then rebuilds
 * countyNames from the pages of the first section whose note equals that name, and gives the
 * county spinner a new adapter.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.model2.Chapter;
import cn.com.soldedex.mper.model2.Page;

class CitySelectedListener implements OnItemSelectedListener {

	final NodeSearchActivity activity;
	
	CitySelectedListener(NodeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		activity.citySelectButton.setText(activity.cityNames.get(position));
		//clear countyName
		activity.countyNames.clear();
		// The placeholder goes in first, so a city with no matching section still leaves one
		// entry; it is removed below only once county titles were added.
		activity.countyNames.add(activity.getResources().getString(R.string.counties_select));
		//重新填充countyNames
		out:
		for(Chapter c : activity.cityLoader.areaNode.getSections()){
			// cityNames.get(position) is the same name just shown on the button; the labeled break
			// means duplicate notes use only the first section.
			if(c.getNote().equals(activity.cityNames.get(position))){
				for(Page p : c.getPages()){
					activity.countyNames.add(p.getTitle());
				}
				break out;
			}
		}

		if(activity.countyNames.size()>1){
			activity.countyNames.remove(0);
		}
		// A fresh adapter is built over the rebuilt list instead of notifying the previous one.
		activity.countyAdapter = new ArrayAdapter<String>(activity, android.R.layout.simple_spinner_item, activity.countyNames); 
		activity.countyAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		activity.countiesSpinner.setAdapter(activity.countyAdapter);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

}
