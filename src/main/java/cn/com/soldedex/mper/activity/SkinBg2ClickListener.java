package cn.com.soldedex.mper.activity;

import android.view.View;

import cn.com.soldedex.mper.R;

class SkinBg2ClickListener implements android.view.View.OnClickListener {

	final SkinInfoListActivity activity;
	SkinBg2ClickListener(SkinInfoListActivity skinInfoListActivity){
		activity = skinInfoListActivity;
	}
	@Override
	public void onClick(View v) {
		// Kept under "pifu" as the language and skin screen keeps its choice.
		activity.getSharedPreferences("pifu", android.content.Context.MODE_PRIVATE).edit()
				.putInt("pifu", R.drawable.bg2).commit();
		NewMainActivity.contentView.setBackgroundResource(R.drawable.bg2);
	}

}
