/*
 * Calls the page function named by the constructor argument with the bridge's passToken, quoted as
 * a JS string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class JsCallWithFieldRunnable implements Runnable {
	private final String callbackName;
	final SysClientJsImpl jsImpl;

	JsCallWithFieldRunnable(SysClientJsImpl self, String callback) {
		this.jsImpl = self;
		this.callbackName = callback;
	}

	@Override
	public void run() {
		// passToken is read when run executes, not when the runnable is constructed.
		jsImpl.webView.loadUrl("javascript:"+callbackName+"("+jsString(jsImpl.passToken)+")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
