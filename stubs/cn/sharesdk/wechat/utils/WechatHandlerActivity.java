// Stand-in for ShareSDK's WeChat callback activity: there is no WeChat here to send requests, so it hands none to the hooks and finishes at once.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		finish();
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
	}
}
