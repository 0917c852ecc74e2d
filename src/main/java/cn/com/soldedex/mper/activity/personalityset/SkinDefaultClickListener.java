/*
 * Applies the first skin when its row is clicked. It stores the background drawable ID under
 * "pifu", where initView compares it on the next opening, shows only the first check mark and
 * repaints the main screen's content view at once.
 */
package cn.com.soldedex.mper.activity.personalityset;

import android.content.SharedPreferences;
import android.view.View;

import cn.com.soldedex.mper.R;
import cn.com.soldedex.mper.activity.NewMainActivity;

class SkinDefaultClickListener implements View.OnClickListener {
    final LanguageSetActivity activity;

    SkinDefaultClickListener(LanguageSetActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SharedPreferences.Editor editor = activity.skinPrefs.edit();
        editor.putInt("pifu", R.drawable.bg);
        editor.commit();
        activity.skin1UseIcon.setVisibility(View.VISIBLE);
        activity.skin2UseIcon.setVisibility(View.GONE);
        activity.skin3UseIcon.setVisibility(View.GONE);
        NewMainActivity.contentView.setBackgroundResource(R.drawable.bg);

    }
}
