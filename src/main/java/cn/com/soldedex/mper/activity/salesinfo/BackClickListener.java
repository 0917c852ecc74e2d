/*
 * Click handler that finishes the favorites list activity passed to its constructor.
 */
package cn.com.soldedex.mper.activity.salesinfo;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final FavoriteListBaseActivity owner;
	BackClickListener(FavoriteListBaseActivity owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(View v) {
		owner.finish();
	}
	
}
