package cn.com.soldedex.mper.activity.financialassistant;

import android.view.View;

/**
 * Marks the load as a user refresh, so that success shows a toast, and reloads the quotes.
 */
class ForeignexRefreshListener implements
			View.OnClickListener {

	private final ForeignexChangeQuotation foreignexChangeQuotation;

		ForeignexRefreshListener(
				ForeignexChangeQuotation foreignexChangeQuotation) {
			this.foreignexChangeQuotation = foreignexChangeQuotation;
		}

		public void onClick(View clickView) {
			// refresh data
			this.foreignexChangeQuotation.updating = true;
			this.foreignexChangeQuotation.refreshQuotes();
		}
	}
