/*
 * Calls the page's scanCallback function with the stored argument quoted as a JavaScript string; a
 * null argument reaches the page as the text null.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class JsCallWithPropRunnable implements Runnable {
	private final String callArg;
	final SysClientJsImpl jsImpl;

	JsCallWithPropRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.callArg = arg;
	}

	@Override
	public void run() {
		jsImpl.webView.loadUrl("javascript:"+jsImpl.scanCallback+"("+jsString(callArg)+")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
