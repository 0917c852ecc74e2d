/*
 * Background thread that fetches ShareSDK's platform list into owner.platforms, substituting an
 * empty array for null, then signals owner with message 1 through UIHandler.
 */
package cn.com.soldedex.mper.zshare.panel;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.UIHandler;

class PlatformLoader extends Thread {

	final PlatformListHost owner;

	PlatformLoader(PlatformListHost owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.platforms = ShareSDK.getPlatformList();
		if (owner.platforms == null) {
			owner.platforms = new Platform[0];
		}
		
		UIHandler.sendEmptyMessage(1, owner);
	}

}
