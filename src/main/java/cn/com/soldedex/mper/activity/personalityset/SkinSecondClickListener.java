/*
 * Applies the second skin. It stores bg2's ID under "pifu" for initView to match later, shows only
 * the second check mark and sets the same background on the main screen's content view right away.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewMainActivity;

class SkinSecondClickListener implements View.OnClickListener {
    final LanguageSetActivity activity;

    SkinSecondClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.skinPrefs.edit();
        editor.putInt("pifu", R.drawable.bg2);
        editor.commit();
        activity.skin2UseIcon.setVisibility(View.VISIBLE);
        activity.skin1UseIcon.setVisibility(View.GONE);
        activity.skin3UseIcon.setVisibility(View.GONE);

        NewMainActivity.contentView.setBackgroundResource(R.drawable.bg2);
    }
}
