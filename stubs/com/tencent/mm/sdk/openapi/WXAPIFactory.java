// Stand-in for the WeChat OpenSDK's API factory: WeChat is not reachable here, so the handle it gives connects to nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
		};
	}
}
