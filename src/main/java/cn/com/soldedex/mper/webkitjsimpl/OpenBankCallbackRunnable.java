/*
 * Sends the chosen item back to the page. It reads pageInfo's "callback" name and the "value" of
 * the List entry at openBankIndex, then calls the callback with that value as a string.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import org.json.JSONException;
import org.json.JSONObject;

import cn.com.soldedex.mper.util.Logger;

class OpenBankCallbackRunnable implements Runnable {
	final SysClientJsImpl jsImpl;

	OpenBankCallbackRunnable(SysClientJsImpl self) {
		this.jsImpl = self;
	}

	@Override
	public void run() {
		String callback = null;
		String chooseValue = null;
		try {
			callback = jsImpl.pageInfo.get("callback").toString();
			// pageInfo must already be set by OpenBankRunnable or OpenBankAltRunnable.
			chooseValue = ((JSONObject)jsImpl.pageInfo.getJSONArray("List").get(jsImpl.openBankIndex)).get("value").toString();
		} catch (JSONException e) {
			Logger.logError(jsImpl.tag, "sysclientJSIMpl" + e);
		}
		// If a key was missing, the error is logged and the call still goes out, with "null" as
		// the name or the value.
		jsImpl.webView.loadUrl("javascript:" + callback + "(" + jsString(chooseValue) + ")");
	}

	private static String jsString(String value) {
		return JSONObject.quote(String.valueOf(value))
				.replace("%", "\\u0025")
				.replace("\u2028", "\\u2028")
				.replace("\u2029", "\\u2029");
	}
}
