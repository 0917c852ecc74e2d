/*
 * Back button listener for MerchantNearbyListActivity. When pensionFinanceFlag is set, it finishes
 * the list and launches TeHuiShangHu with a pensionFinance extra; otherwise it only finishes.
 */
package cn.com.soldedex.mper.activity.merchant;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.com.soldedex.mper.activity.TeHuiShangHu;

class MerchantListBackListener implements View.OnClickListener {
	final MerchantNearbyListActivity activity;

	MerchantListBackListener(
			MerchantNearbyListActivity merchantnearbylistactivity) {
		super();
		this.activity = merchantnearbylistactivity;
	}

	@Override
	public void onClick(View v) {
		if (activity.pensionFinanceFlag != null) {
			Intent intent = new Intent(activity.host,
					TeHuiShangHu.class);
			Bundle args = new Bundle();
			args.putString("pensionFinance", "pensionFinance");
			intent.putExtras(args);
			// finish only schedules teardown, so the startActivity call after it still runs.
			activity.finish();
			activity.startActivity(intent);
		} else {
			activity.finish();
		}
	}
}
