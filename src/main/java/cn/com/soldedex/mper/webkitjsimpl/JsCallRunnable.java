/*
 * Logs, then runs, a call to the page's trendsUpdate callback with the stored argument as a quoted
 * JS string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.log.Logger;

import org.json.JSONObject;

class JsCallRunnable implements Runnable {
	private final String callArg;
	final SysClientJsImpl jsImpl;

	JsCallRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.callArg = arg;
	}

	@Override
	public void run() {
		Logger.warn(jsImpl.tag, "javascript:"+jsImpl.trendsUpdate+"("+jsString(callArg)+")");
		// The log and the load each build the URL, so keep both expressions identical when
		// changing it.
		jsImpl.webView.loadUrl("javascript:"+jsImpl.trendsUpdate+"("+jsString(callArg)+")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
