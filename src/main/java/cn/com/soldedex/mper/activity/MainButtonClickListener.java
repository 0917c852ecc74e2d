/*
 * Click handler that only asks the owning main activity to open the message detail.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class MainButtonClickListener implements View.OnClickListener {
    final NewMainActivity owner;

    MainButtonClickListener(NewMainActivity activity) {
        owner = activity;
    }

    @Override
    public void onClick(View v) {
        owner.openMessageDetail();
    }
}
