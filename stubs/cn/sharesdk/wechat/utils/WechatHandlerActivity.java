// Stand-in for ShareSDK's WeChat callback activity: hands a message request that WeChat put in the intent (the extras named below) to the hooks, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
	/** Extra naming the request: "getMessage" or "showMessage". */
	public static final String EXTRA_REQUEST = "wx_request";
	/** Extra with the app-extend info that the message carries. */
	public static final String EXTRA_EXT_INFO = "wx_ext_info";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String request = getIntent().getStringExtra(EXTRA_REQUEST);
		if (request != null) {
			WXAppExtendObject object = new WXAppExtendObject();
			object.extInfo = getIntent().getStringExtra(EXTRA_EXT_INFO);
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = object;
			if ("getMessage".equals(request)) {
				onGetMessageFromWXReq(message);
			} else if ("showMessage".equals(request)) {
				onShowMessageFromWXReq(message);
			}
		}
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
	}
}
