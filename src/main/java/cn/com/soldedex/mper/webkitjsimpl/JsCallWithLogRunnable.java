/*
 * Calls the page's passwdUpdate callback with the stored argument as a quoted JavaScript string,
 * then logs the same URL.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class JsCallWithLogRunnable implements Runnable {
	private final String callArg;
	final SysClientJsImpl jsImpl;

	JsCallWithLogRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.callArg = arg;
	}

	@Override
	public void run() {
		jsImpl.webView.loadUrl("javascript:" + jsImpl.passwdUpdate + "(" + jsString(callArg) + ")");
		// The URL is rebuilt here rather than reused, so it must stay in step with the loaded one.
		Logger.logError("看看接口", "javascript:" + jsImpl.passwdUpdate + "(" + jsString(callArg) + ")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
