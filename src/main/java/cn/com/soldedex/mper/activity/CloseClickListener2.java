/*
 * Click listener that closes the given activity by finishing it whenever its view is tapped.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class CloseClickListener2 implements View.OnClickListener {

    final HuiCaiLiCaiActivity activity;

    CloseClickListener2(HuiCaiLiCaiActivity activity) {
        this.activity = activity;
    }

    public void onClick(View paramView) {
        activity.finish();
    }
}
