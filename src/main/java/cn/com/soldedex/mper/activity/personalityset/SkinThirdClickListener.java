/*
 * Applies the third skin, backed by the bg1 drawable, which is also the ID initView maps to the
 * third check mark. It saves that ID under "pifu", shows only the third mark and repaints the main
 * screen's content view.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewMainActivity;

class SkinThirdClickListener implements View.OnClickListener {
	final LanguageSetActivity activity;

	SkinThirdClickListener(LanguageSetActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
        SharedPreferences.Editor editor = activity.skinPrefs.edit();
        editor.putInt("pifu", R.drawable.bg1);
        editor.commit();
        activity.skin3UseIcon.setVisibility(View.VISIBLE);
        activity.skin1UseIcon.setVisibility(View.GONE);
        activity.skin2UseIcon.setVisibility(View.GONE);
            NewMainActivity.contentView.setBackgroundResource(R.drawable.bg1);
    }
}
