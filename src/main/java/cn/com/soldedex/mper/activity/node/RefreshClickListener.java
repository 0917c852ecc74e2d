/*
 * Title-bar refresh handler for NodeSearchListActivity that reloads the result list through
 * resetList.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.view.View.OnClickListener;

class RefreshClickListener implements OnClickListener {

	final NodeSearchListActivity activity;
	
	RefreshClickListener(NodeSearchListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			activity.resetList();
	}

}
