// Stand-in for the WeChat OpenSDK's API factory: WeChat is not here, so the handle reads a request or response from the intent extras named below, as whoever stands in for WeChat puts them.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

public class WXAPIFactory {
	/** Extra of a request from WeChat: its kind, as text. */
	public static final String EXTRA_REQUEST = "wx_request";
	/** Extra of a response from WeChat: its error code, an int. */
	public static final String EXTRA_RESPONSE_CODE = "wx_resp_errcode";

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (intent.hasExtra(EXTRA_RESPONSE_CODE)) {
					BaseResp resp = new BaseResp() {
					};
					resp.errCode = intent.getIntExtra(EXTRA_RESPONSE_CODE, 0);
					handler.onResp(resp);
					return true;
				}
				if (intent.hasExtra(EXTRA_REQUEST)) {
					handler.onReq(new BaseReq() {
					});
					return true;
				}
				return false;
			}
		};
	}
}
