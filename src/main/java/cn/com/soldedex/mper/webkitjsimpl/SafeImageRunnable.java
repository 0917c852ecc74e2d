/*
 * Calls the page JavaScript function named callbackName with callArg as its one string argument,
 * by loading a javascript: URL into jsImpl's WebView.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class SafeImageRunnable implements Runnable {
	private final String callArg;
	private final String callbackName;
	final SysClientJsImpl jsImpl;

	SafeImageRunnable(SysClientJsImpl self, String callback, String arg) {
		this.jsImpl = self;
		this.callbackName = callback;
		this.callArg = arg;
	}

	@Override
	public void run() {
		jsImpl.webView.loadUrl("javascript:"+callbackName+"("+jsString(callArg)+")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
