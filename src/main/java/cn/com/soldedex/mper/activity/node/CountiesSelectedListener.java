/*
 * Copies the chosen county name onto NodeSearchActivity's countiesSelectButton.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class CountiesSelectedListener implements OnItemSelectedListener {

	final NodeSearchActivity activity;
	
	CountiesSelectedListener(NodeSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		// position indexes countyNames, the list behind the current county adapter. The search
		// later reads this button's text, not the spinner's, to get the county.
		activity.countiesSelectButton.setText(activity.countyNames.get(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}

	
}
