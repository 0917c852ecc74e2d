/*
 * Click listener that closes the GoldQuotationActivity by calling its finish method whenever the
 * view it is attached to is clicked.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

class GoldCloseListener implements View.OnClickListener {

	private final GoldQuotationActivity goldQuotationActivity;

        GoldCloseListener(GoldQuotationActivity goldQuotationActivity) {
            this.goldQuotationActivity = goldQuotationActivity;
        }

        public void onClick(View clickView) {
            this.goldQuotationActivity.finish();
        }
    }
