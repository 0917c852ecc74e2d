/*
 * Stores the chosen spinner position as NodeListActivity's businessType and reloads the list.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;

class ItemIndexSelectedListener implements OnItemSelectedListener {

	final NodeListActivity activity;
	
	ItemIndexSelectedListener(NodeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		// Skips the reload when the position already equals businessType, so reselecting the same
		// entry makes no request.
		if (activity.businessType != position) {
			activity.businessType = position;
			activity.resetList();
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
