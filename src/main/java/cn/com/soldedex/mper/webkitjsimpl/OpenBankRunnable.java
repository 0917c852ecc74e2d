/*
 * Parses the page's JSON into pageInfo and takes its "title" as pageCallback, or "1" when absent.
 * It then shows NewBBarActivity's choice dialog over the "List" array, and
 * OpenBankCallbackRunnable later returns the pick.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class OpenBankRunnable implements Runnable {
	private final String jsonArg;
	final SysClientJsImpl jsImpl;

	OpenBankRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.jsonArg = arg;
	}

	@Override
	public void run() {
		try {
			jsImpl.pageInfo = new JSONObject(jsonArg);
			if (jsImpl.pageInfo.has("title")) {
				jsImpl.pageCallback = jsImpl.pageInfo.getString("title");
			} else {
				jsImpl.pageCallback = "1";
			}
			Logger.logInfo("OpenBank", "title==" + jsImpl.pageCallback);
			((NewBBarActivity)jsImpl.context).showChoiceDialog(jsImpl.pageInfo.getJSONArray("List"), jsImpl.pageCallback);
		} catch (Exception e) {
			// Bad JSON, a missing List, or a context that is not a NewBBarActivity is only logged,
			// and no dialog shows.
			Logger.logError(jsImpl.tag, "the datapick build error" + e);
		}
	}
}
