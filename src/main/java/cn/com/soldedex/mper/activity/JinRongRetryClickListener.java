/*
 * Click handler for the financial screen's retry button that only calls openOnlineCustomerService
 * on the activity.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

class JinRongRetryClickListener implements View.OnClickListener {

	final JinRongActivity activity;

	JinRongRetryClickListener(JinRongActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.openOnlineCustomerService();
	}
}
