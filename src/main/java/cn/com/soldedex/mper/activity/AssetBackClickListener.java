/*
 * Back button handler for the asset-liability screen: each click records an analytics event
 * through TCAgent and then finishes the activity.
 */
package cn.com.soldedex.mper.activity;

import android.view.View;

import com.tendcloud.tenddata.TCAgent;

/**
 * 返回按钮
 */
class AssetBackClickListener implements View.OnClickListener {
	final AssetliabilityActivity activity;

	AssetBackClickListener(AssetliabilityActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		TCAgent.onEvent(activity, "Assentback");
		activity.finish();

	}
}
