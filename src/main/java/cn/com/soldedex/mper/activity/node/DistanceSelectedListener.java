/*
 * Maps the distance spinner choice to a search range on NodeListActivity and reloads the list when
 * the range changes.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class DistanceSelectedListener implements OnItemSelectedListener {

	final NodeListActivity activity;
	
	DistanceSelectedListener(NodeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		int range = 0;
		// Positions 0 to 4 give 1000, 2000, 3000, 5000 and 10000; any other position leaves range
		// at 0.
		switch(position){
		case 0: range = 1000; break;
		case 1: range = 2000; break;
		case 2: range = 3000; break;
		case 3: range = 5000; break;
		case 4: range = 10000; break;
		}
		// Reloads only for a known position whose range differs from the current one; for example,
		// choosing 2000 again does nothing.
		if (range>0 && activity.range!=range){
			activity.range = range;
			activity.resetList();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
