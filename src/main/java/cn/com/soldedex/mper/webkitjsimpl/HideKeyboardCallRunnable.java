/*
 * Hides all keyboards through the bridge, then calls the page's contactsCallback with the stored
 * argument as a quoted string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONObject;

class HideKeyboardCallRunnable implements Runnable {
	private final String callArg;
	final SysClientJsImpl jsImpl;

	HideKeyboardCallRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.callArg = arg;
	}

	@Override
	public void run() {
		jsImpl.hideAllKeybord();
		jsImpl.webView.loadUrl("javascript:"+jsImpl.contactsCallback+"("+jsString(callArg)+")");
	}

	/**
	 * The % sign and the two line separators are escaped so the javascript: URL keeps the literal
	 * intact.
	 */
	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
