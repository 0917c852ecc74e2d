/*
 * Loads a bank page into the BusinessActivity's page view from a JSON argument {index, url}, with
 * url appended to AppConfig.bankBaseUrl.
 */
package cn.com.soldedex.mper.webkitjsimpl;

import cn.com.soldedex.mper.activity.newbusiness.BusinessActivity;
import cn.com.soldedex.mper.config.AppConfig;
import cn.com.soldedex.mper.config.MenuUtils;
import cn.com.soldedex.mper.util.Logger;

import org.json.JSONObject;

class GotoBarRunnable implements Runnable {
	private final String jsonArg;
	final SysClientJsImpl jsImpl;

	GotoBarRunnable(SysClientJsImpl self, String arg) {
		this.jsImpl = self;
		this.jsonArg = arg;
	}

	@Override
	public void run() {
		try {
			JSONObject obj = new JSONObject(jsonArg);
			final String index = obj.optString("index", "");
			MenuUtils.getTabIndex(index);
			// A missing url gives "-1", so the base url with "-1" on its end is loaded.
			final String urlpart = obj.optString("url", "-1");
			final String fullUrl = AppConfig.bankBaseUrl + urlpart;
			((BusinessActivity)jsImpl.activity).getPageView().loadUrl(fullUrl, "");
		} catch (Exception e) {
			// Unparseable JSON, or an activity that is not a BusinessActivity, ends here with only
			// a log line.
			Logger.logError("sysclientJSIMpl", e.toString());
		}
	}
}
