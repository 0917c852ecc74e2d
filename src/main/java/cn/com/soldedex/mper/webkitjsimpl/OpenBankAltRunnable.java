/*
 * Parses the page's JSON into pageInfo, which OpenBankCallbackRunnable reads after the choice. It
 * then shows NewBBarActivity's choice dialog for the "List" array, passing "0" where
 * OpenBankRunnable passes the title.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.activity.NewBBarActivity;
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class OpenBankAltRunnable implements Runnable {
	private final String jsonArg;
	final SysClientJsImpl jsImpl;

	OpenBankAltRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.jsonArg = arg;
	}

	@Override
	public void run() {
		try {
			jsImpl.pageInfo = new JSONObject(jsonArg);
			((NewBBarActivity)jsImpl.context).showChoiceDialog(jsImpl.pageInfo.getJSONArray("List"), "0");
		} catch (Exception e) {
			Logger.logError(jsImpl.tag, "the datapick build error" + e);
		}
	}
}
