/*
 * Click handler for a view on the BuyInfoBaoBenEnclosed screen that closes that activity by
 * calling its finish method.
 */
package cn.com.soldedex.mper.activity.licai;

import android.view.View;

class BaoBenFinishListener implements View.OnClickListener {
    final BuyInfoBaoBenEnclosed activity;

    BaoBenFinishListener(BuyInfoBaoBenEnclosed activity) {
      this.activity = activity;
    }

    @Override
    public void onClick(View v) {
      activity.finish();
    }
  }
