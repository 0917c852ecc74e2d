/*
 * Click handler that sets the background of NewMainActivity's static contentView to the bg1
 * drawable, so the change shows wherever that view is shown.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

import cn.com.soldedex.mper.R;

class SkinBg1ClickListener implements android.view.View.OnClickListener {

	final SkinInfoListActivity activity;
	SkinBg1ClickListener(SkinInfoListActivity skinInfoListActivity){
		activity = skinInfoListActivity;
	}
	@Override
	public void onClick(View v) {
		NewMainActivity.contentView.setBackgroundResource(R.drawable.bg1);
	}

}
