// Stand-in for the WeChat OpenSDK's API handle: hands the request or response that WeChat put in an intent to the app's handler.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {

	/**
	 * False when the intent carries nothing from WeChat.
	 */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
