/*
 * Click listener for the gold screen's update control. It sets updatingText to the Updatting
 * string before calling refreshQuotes, so the label reads as in progress until
 * GoldQuotationHandler replaces it with the success or failure text.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

import cn.com.soldedex.mper.R;

/**
 * Shows the "updating" text and then reloads the quotes.
 */
class GoldUpdateListener implements View.OnClickListener {

	private final GoldQuotationActivity goldQuotationActivity;

        GoldUpdateListener(GoldQuotationActivity goldQuotationActivity) {
            this.goldQuotationActivity = goldQuotationActivity;
        }

        public void onClick(View clickView) {
            this.goldQuotationActivity.updatingText.setText(this.goldQuotationActivity.getResources()
                    .getString(R.string.Updatting));
            this.goldQuotationActivity.refreshQuotes();
        }
    }
