/*
 * Copies the bank-type Spinner choice onto NodeSearchActivity's typeSelectButton, so the visible
 * button shows the current type. The adapter passed in must be the one backing that spinner.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;

class BankTypeSelectedListener implements
		OnItemSelectedListener {

	final NodeSearchActivity activity;
	
	private final ArrayAdapter adapter;
	BankTypeSelectedListener(NodeSearchActivity activity, ArrayAdapter adapter) {
		this.activity = activity;
		this.adapter = adapter;
	}

	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		// position indexes that same adapter, so getItem returns the chosen label, cast to
		// CharSequence for setText.
		activity.typeSelectButton.setText((CharSequence) adapter.getItem(position));
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
