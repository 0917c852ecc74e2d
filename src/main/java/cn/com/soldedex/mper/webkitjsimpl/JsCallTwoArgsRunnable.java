/*
 * Calls the page's createCodeCallback function with two stored arguments, each quoted separately
 * as a JavaScript string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class JsCallTwoArgsRunnable implements Runnable {
	private final String firstArg;
	private final String secondArg;
	final SysClientJsImpl jsImpl;

	JsCallTwoArgsRunnable(SysClientJsImpl self, String first, String second) {
		this.jsImpl = self;
		this.firstArg = first;
		this.secondArg = second;
	}

	@Override
	public void run() {
		// For example, arguments a and null produce cb("a","null"), because a null argument
		// becomes the text null before quoting.
		jsImpl.webView.loadUrl("javascript:"+jsImpl.createCodeCallback+"("+jsString(firstArg)+","+jsString(secondArg)+")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
