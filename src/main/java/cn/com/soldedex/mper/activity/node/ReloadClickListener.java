/*
 * Click handler that reloads a NodeListActivity's list through resetList.
 */
package cn.com.soldedex.mper.activity.node;

import android.view.View;
import android.view.View.OnClickListener;

class ReloadClickListener implements OnClickListener {

	final NodeListActivity activity;
	
	ReloadClickListener(NodeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
			activity.resetList();
	}

}
