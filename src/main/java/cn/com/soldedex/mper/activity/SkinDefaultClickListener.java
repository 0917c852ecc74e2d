/*
 * Click handler that puts NewMainActivity's static contentView back on the bg drawable, so the
 * change shows wherever that view is shown.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

import cn.com.soldedex.mper.R;

class SkinDefaultClickListener implements android.view.View.OnClickListener {

	final SkinInfoListActivity activity;
	SkinDefaultClickListener(SkinInfoListActivity skinInfoListActivity){
		activity = skinInfoListActivity;
	}
	@Override
	public void onClick(View v) {
		NewMainActivity.contentView.setBackgroundResource(R.drawable.bg);
	}

}
