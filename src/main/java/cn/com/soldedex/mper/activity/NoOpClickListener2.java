/*
 * Click listener that ignores every click; the activity it is given is only stored.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class NoOpClickListener2 implements View.OnClickListener {

    final HuiCaiBaoUnLoginActivity activity;

    NoOpClickListener2(HuiCaiBaoUnLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
