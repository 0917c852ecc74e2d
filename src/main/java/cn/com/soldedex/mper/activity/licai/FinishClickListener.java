/*
 * Click handler for a view on BuyInfoActivity that closes that activity by calling its finish
 * method.
 */
package cn.com.soldedex.mper.activity.licai;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BuyInfoActivity activity;

    FinishClickListener(BuyInfoActivity activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }
