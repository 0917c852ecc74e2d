/*
 * Hands the launching intent to the WeChat API so that this activity receives its request and
 * response callbacks. The share SDK's message hooks either bring the app's own launcher screen
 * forward or show extra info carried in the message as a toast.
 */
package cn.com.soldedex.mper.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import cn.com.soldedex.mper.R;
import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler{

	/**
	 * Built during construction, so it already exists when onCreate passes it the intent.
	 */
	private IWXAPI wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

	/**
	 * After the message callbacks, a request goes to onReq and a response to onResp.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi.handleIntent(getIntent(), this);
	}

	public void onGetMessageFromWXReq(WXMediaMessage message) {
		 // The launch intent is the one the package manager reports for this app's own package.
		 Intent iLaunchMyself = getPackageManager().getLaunchIntentForPackage(getPackageName());  
		    startActivity(iLaunchMyself);
	}

	public void onShowMessageFromWXReq(WXMediaMessage message) {
		// The toast appears only when the media object is a WXAppExtendObject; any other message
		// is dropped without feedback.
		if (message != null && message.mediaObject != null
				&& message.mediaObject instanceof WXAppExtendObject) {
			Toast.makeText(this, ((WXAppExtendObject)message.mediaObject).extInfo, Toast.LENGTH_SHORT).show();
		}
	}
	
	public void onReq(BaseReq req) {}

	public void onResp(BaseResp resp) {
	
		// Whatever errCode the response carries, this same string is toasted and the activity then
		// closes.
		int result = R.string.account_name;
		switch(resp.errCode){
		}
		Toast.makeText(this, result, Toast.LENGTH_LONG).show();
		finish();
	}

}
