/*
 * Reports the login state to page script. It builds {isLogin} with 1 or 0, adds phoneNo, cifSeq
 * and userSeq from UserSession when logged in, and calls the named callback with that JSON text.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.soldedex.mper.session.UserSession;

class LoginCheckRunnable implements Runnable {
	private final String callbackName;
	final SysClientJsImpl jsImpl;

	LoginCheckRunnable(SysClientJsImpl self, String callback) {
		this.jsImpl = self;
		this.callbackName = callback;
	}

	@Override
	public void run() {
		JSONObject obj = new JSONObject();
		int isLogin = 0;
		if (UserSession.getInstance().isLoggedIn()) {
			isLogin = 1;
		}
		try {
			obj.put("isLogin", isLogin);
			if (isLogin == 1) {
				// A null session field leaves its key out, since JSONObject.put with a null value
				// removes the key.
				final String cifSeq = UserSession.getInstance().getCifSeq();
				final String phoneNo = UserSession.getInstance().getLoginId();
				final String userSeq = UserSession.getInstance().getUserSeq();
				obj.put("phoneNo", phoneNo);
				obj.put("cifSeq", cifSeq);
				obj.put("userSeq", userSeq);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The callback receives the JSON as a string, not an object, so the page must parse it.
		jsImpl.webView.loadUrl("javascript:"+callbackName+"("+jsString(obj.toString())+")");
	}

	/**
	 * Turns the value into a JavaScript string literal. The % sign is escaped so the url decoding
	 * of a javascript: url leaves it intact. U+2028 and U+2029 are escaped because older
	 * JavaScript ends a line at them, even inside strings.
	 */
	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
