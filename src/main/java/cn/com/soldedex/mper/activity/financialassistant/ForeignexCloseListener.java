/*
 * Click listener that closes the ForeignexChangeQuotation activity by calling its finish method
 * whenever the view it is attached to is clicked.
 */
package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

class ForeignexCloseListener implements
			View.OnClickListener {

	private final ForeignexChangeQuotation foreignexChangeQuotation;

		ForeignexCloseListener(
				ForeignexChangeQuotation foreignexChangeQuotation) {
			this.foreignexChangeQuotation = foreignexChangeQuotation;
		}

		public void onClick(View clickView) {
			this.foreignexChangeQuotation.finish();
		}
	}
