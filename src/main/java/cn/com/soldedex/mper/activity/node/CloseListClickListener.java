/*
 * Title-bar back handler for NodeSearchListActivity; a click simply finishes that activity.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.view.View.OnClickListener;

class CloseListClickListener implements OnClickListener {
	
	final NodeSearchListActivity activity;

	CloseListClickListener(NodeSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
