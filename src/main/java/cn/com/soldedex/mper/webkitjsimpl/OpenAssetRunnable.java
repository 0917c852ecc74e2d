/*
 * Starts AssetliabilityActivity, using the bridge's activity both as the intent context and as the
 * starter.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import android.content.Intent;

import cn.com.soldedex.mper.activity.AssetliabilityActivity;

class OpenAssetRunnable implements Runnable {
	final SysClientJsImpl jsImpl;

	OpenAssetRunnable(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		Intent intent = new Intent();
		intent.setClass(jsImpl.activity, AssetliabilityActivity.class);
		jsImpl.activity.startActivity(intent);
	}
}
