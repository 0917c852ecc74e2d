/*
 * Logs a fixed marker and the full URL, then calls the page's passwdUpdate callback with the
 * stored argument as a quoted JavaScript string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class JsNumberUpdateRunnable implements Runnable {
	private final String callArg;
	final SysClientJsImpl jsImpl;

	JsNumberUpdateRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.callArg = arg;
	}

	@Override
	public void run() {
		Logger.logError(">>>>", "数字更新");
		Logger.logError(jsImpl.tag, "javascript:" + jsImpl.passwdUpdate + "(" + jsString(callArg) + ")");
		// This is the same callback JsCallWithLogRunnable calls; only the logging differs.
		jsImpl.webView.loadUrl("javascript:" + jsImpl.passwdUpdate + "(" + jsString(callArg) + ")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
